/*
 * Builds one shared Retrofit service whose requests pass through two layers. A call adapter wraps
 * each Retrofit call together with the token stored at the moment the service method is invoked.
 * An OkHttp interceptor reads that token back from a thread-local while the call executes. The
 * token travels through the thread-local because the interceptor sees only the OkHttp request.
 * This works because a synchronous execute runs the interceptor chain on the calling thread.
 */
package com.selrobex.chargepile.api;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp. The server's address is the setting chargepile.api (a system property),
 * by default the server on this machine. Each request carries, in the header "token", the token
 * stored when the call was made (a logout is sent after the stored login is cleared).
 */
public class Api {
    public static final String BASE_URL = System.getProperty("chargepile.api", "http://127.0.0.1:8080/");
    /** The token of the call running on this thread. */
    private static final ThreadLocal<String> TOKEN = new ThreadLocal<>();
    private static Api instance;
    public ApiService service;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = TOKEN.get();
                    // A null or blank token sends the request without the header; header()
                    // replaces any token header the request already had.
                    if (!ToosUtils.isStringEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new TokenCallAdapterFactory())
                .build()
                .create(ApiService.class);
    }

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot build two
     * clients and two services.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /** RxJava's adapter, over calls that keep the token stored when they were made. */
    private static class TokenCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory rx = RxJavaCallAdapterFactory.create();

        @SuppressWarnings("unchecked")
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            // Null tells Retrofit this factory cannot handle the return type, so Retrofit goes on
            // to the next factory or fails the method.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // The token is read here, when the service method is called, not when the
                    // request runs, so the call keeps that token even if the stored one changes
                    // before it executes.
                    return adapter.adapt(new TokenCall<>(call, SpUtil.getToken()));
                }
            };
        }
    }

    /** A call run on the calling thread with its token. */
    private static class TokenCall<T> implements Call<T> {
        private final Call<T> call;
        private final String token;

        TokenCall(Call<T> call, String token) {
            this.call = call;
            this.token = token;
        }

        @Override
        public Response<T> execute() throws IOException {
            // Set just around the call and removed in finally, so a reused thread never hands one
            // call's token to the next request it runs, even when execute throws.
            TOKEN.set(token);
            try {
                return call.execute();
            } finally {
                TOKEN.remove();
            }
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // Only execute can carry the thread-local token into the interceptor; an asynchronous
            // call would run the chain on another thread, where the token is not set.
            throw new UnsupportedOperationException("calls run on the caller's thread");
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // A clone keeps the token of the call it copies, so running the copy sends the same
            // token as the first call.
            return new TokenCall<>(call.clone(), token);
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}

/*
 * Stand-in for xUtils 2's HttpUtils (xUtils 2 is not served by any registry): sends requests
 * with OkHttp off the main thread and reports to a RequestCallBack on the main thread. download
 * GETs a URL into a file; send POSTs the params (multipart with upload progress when they hold a
 * file, a form otherwise) and hands back the body text. A non-2xx answer or an IO error is a
 * failure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class HttpUtils {
    private static final OkHttpClient BASE = new OkHttpClient();

    private final OkHttpClient client;

    public HttpUtils() {
        this(15000);
    }

    /** timeout in milliseconds, for connecting and for each read and write. */
    public HttpUtils(int timeout) {
        client = BASE.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public HttpHandler<File> download(HttpRequest.HttpMethod method, String url, final String target,
                                      RequestParams params, final RequestCallBack<File> callBack) {
        return run(method, url, params, callBack, new Body<File>() {
            @Override
            public File read(Response response) throws IOException {
                File file = new File(target);
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    // The body is copied with no onLoading calls. xUtils 2, by contrast, reports
                    // download progress through onLoading with isUploading set to false.
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
                return file;
            }
        });
    }

    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                    RequestCallBack<String> callBack) {
        return run(method, url, params, callBack, new Body<String>() {
            @Override
            public String read(Response response) throws IOException {
                return response.body().string();
            }
        });
    }

    /** Turns a successful response into the callback's result. */
    private interface Body<T> {
        T read(Response response) throws IOException;
    }

    private <T> HttpHandler<T> run(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   final RequestCallBack<T> callBack, final Body<T> body) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        Request.Builder request;
        try {
            request = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            return new HttpHandler<>();
        }
        // Only POST sends the params, as the request body. For GET they are dropped, and any other
        // method goes out as GET, since that is the builder's default. xUtils 2 instead appends
        // query-string params to the URL and sends PUT, DELETE and the other methods with their
        // own verb.
        if (method == HttpRequest.HttpMethod.POST) {
            RequestBody form = (params == null ? new RequestParams() : params).toBody();
            request.post(new Progress(form, main, callBack));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        String msg = response.code() + " " + response.message();
                        main.post(() -> callBack.onFailure(new HttpException(msg), msg));
                        return;
                    }
                    T result = body.read(response);
                    main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
                } catch (IOException e) {
                    main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
        return new HttpHandler<>();
    }

    /** A request body that reports the bytes written through onLoading(total, current, true). */
    private static class Progress extends RequestBody {
        private final RequestBody body;
        private final Handler main;
        private final RequestCallBack<?> callBack;

        Progress(RequestBody body, Handler main, RequestCallBack<?> callBack) {
            this.body = body;
            this.main = main;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long current;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    final long done = current;
                    main.post(() -> callBack.onLoading(total, done, true));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}

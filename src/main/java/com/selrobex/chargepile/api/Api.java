package com.selrobex.chargepile.api;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp. The server's address is the setting chargepile.api (a system property),
 * by default the server on this machine; each request carries the stored token in the header
 * "token" when one is stored.
 */
public class Api {
    public static final String BASE_URL = System.getProperty("chargepile.api", "http://127.0.0.1:8080/");
    private static Api instance;
    public ApiService service;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = SpUtil.getToken();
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
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}

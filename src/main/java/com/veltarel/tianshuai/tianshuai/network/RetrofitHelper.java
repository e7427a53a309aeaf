/*
 * Builds a single Retrofit instance on OkHttp the first time getInstance is called and exposes the
 * RetrofitService proxy it creates. Every later call returns the same service.
 */
package com.veltarel.tianshuai.tianshuai.network;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建RetrofitService的单例，DataManager通过它发出请求
 */
public class RetrofitHelper {

    /**
     * Relative paths in RetrofitService are resolved against this base, which must end with a
     * slash for Retrofit to accept it.
     */
    private static final String BASE_URL = "http://app-server.example/index.php/Home/";

    private static RetrofitHelper instance;

    private final RetrofitService mRetrofitService;

    private RetrofitHelper(Context context) {
        // Connect, read and write each time out after 6 seconds, so a stalled request fails
        // instead of hanging.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .build();
        // Gson converts request and response bodies, and the RxJava 2 adapter lets service methods
        // return reactive types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mRetrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper(context);
        }
        return instance;
    }

    public RetrofitService getService() {
        return mRetrofitService;
    }
}

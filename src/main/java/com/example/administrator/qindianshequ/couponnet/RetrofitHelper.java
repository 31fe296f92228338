/*
 * Lazily builds and caches a single Retrofit HttpService for the coupon server. It uses an OkHttp
 * client with 10-second connect and read timeouts, Gson conversion and RxJava call adapters, and
 * later calls get the same instance.
 */
package com.example.administrator.qindianshequ.couponnet;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 优惠券服务器的Retrofit接口
 */
public class RetrofitHelper {

    /**
     * Uses the system property "qindian.coupon.url" when set and the built-in address otherwise;
     * Retrofit requires this base URL to end in "/".
     */
    public static final String BASE_URL = System.getProperty("qindian.coupon.url", "http://203.0.113.30/");

    private static HttpService service;

    /**
     * Synchronized so that concurrent first calls build only one client and service.
     */
    public static synchronized HttpService createService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return service;
    }
}

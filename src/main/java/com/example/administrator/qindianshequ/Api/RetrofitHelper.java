/*
 * Builds and hands out a single Retrofit client for the separate call-record server; the base URL
 * is read once from a system property, with a built-in default.
 */
package com.example.administrator.qindianshequ.Api;

import com.example.administrator.qindianshequ.Model.CallRecordModel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 通话记录服务器的Retrofit接口
 */
public class RetrofitHelper {

    /**
     * Read once when the class loads, so changing the property later has no effect; Retrofit
     * requires a base URL ending in a slash.
     */
    public static final String BASE_URL = System.getProperty("qindian.callrecord.url", "http://203.0.113.20/");

    /**
     * Created lazily by createService and then reused for every later call.
     */
    private static CallRecordService service;

    /**
     * Each map entry becomes its own query parameter, and the reply is the bare CallRecordModel
     * rather than an HttpResult.
     */
    public interface CallRecordService {
        /**
         * 按天分页查询通话记录
         */
        @GET("callrecord")
        Observable<CallRecordModel> getCallRecord(@QueryMap Map<String, Object> map);
    }

    /**
     * Synchronized so that two threads making the first call still build only one client; connect
     * and read timeouts are both 10 seconds.
     */
    public static synchronized CallRecordService createService() {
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
                    .create(CallRecordService.class);
        }
        return service;
    }
}

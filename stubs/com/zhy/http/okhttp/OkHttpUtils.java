// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils): a GET with query parameters sent on okhttp; the
// callback runs on the main thread.
package com.zhy.http.okhttp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private Uri.Builder mUrl;

        public GetBuilder url(String url) {
            mUrl = Uri.parse(url).buildUpon();
            return this;
        }

        public GetBuilder addParams(String key, String val) {
            // Calling this before url() throws a NullPointerException here, and a repeated key is
            // added twice; the library's builder keeps the params in a map and adds them at build
            // time, so their order does not matter and a repeated key replaces the earlier value.
            mUrl.appendQueryParameter(key, val);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(mUrl.build().toString()).get().build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(mRequest).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The id is always 0 here, because this stub has no id() on the
                            // builder, unlike the library.
                            callback.onResponse(body, 0);
                        }
                    });
                }
            });
        }
    }
}

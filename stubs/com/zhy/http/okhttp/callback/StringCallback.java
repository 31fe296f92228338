// Stand-in for okhttputils (com.zhy.http.okhttp.callback.StringCallback): the answer of a request as text, on the main
// thread; id is 0.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /**
     * This stub has only these two results; the library's Callback also has onBefore, onAfter and
     * inProgress hooks, which are never called here.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}

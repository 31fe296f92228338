/*
 * Requests a fresh API token for the logged-in user and stores it where later requests read it.
 * refreshToken starts from the map returned by PublicUtils.genPayReq and adds the current login's
 * id and mobile, a timestamp and the device id. It then clears the token held by HttpMethods and
 * posts the request. A reply with status 1 writes the new token both to the ACache entry
 * "userToken" and back into HttpMethods.
 */
package com.example.administrator.qindianshequ.Api;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.utils.TLog;

import java.util.Map;

import rx.Subscriber;

public class RefreshToken {

    private SubscriberOnNextListener subscriber;
    private volatile static RefreshToken singleton = null;

    private RefreshToken() {
    }

    /**
     * Double-checked locking: the volatile field makes the second null check see a fully built
     * instance, so at most one RefreshToken is ever created.
     */
    public static RefreshToken getInstance() {
        if (singleton == null) {
            synchronized (RefreshToken.class) {
                if (singleton == null) {
                    singleton = new RefreshToken();
                }
            }
        }
        return singleton;
    }

    /**
     * Precondition: userLoginIntance must already hold a loginModel, because its id and mobile are
     * read with no null check. The reply arrives later in onNext, so the token is not yet updated
     * when this method returns.
     */
    public void refreshToken(Context context) {
        final ACache aCache = ACache.get(context);
        Map<String, String> parms = PublicUtils.genPayReq();
        parms.put("user_id", userLoginIntance.getInstance().getmLoginModel().getId());
        parms.put("mobile", userLoginIntance.getInstance().getmLoginModel().getMobile());
        parms.put("time_stamp", String.valueOf(DataUtils.GetData()));
        parms.put("uuid", ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId());
        // The token is cleared before the request is posted. If the call errors or the status is
        // not 1, nothing sets it again, so HttpMethods keeps an empty token.
        HttpMethods.getInstance().setToken("");
        HttpMethods.getInstance().PostRefreshToken(new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                TLog.e(this.getClass().getSimpleName(), e.toString());
            }

            @Override
            public void onNext(HttpResult httpResult) {
                TLog.e(this.getClass().getSimpleName(), "刷新token" + httpResult.getInfo());
                // Only status 1 counts as success. onError just logs, and other statuses are
                // ignored apart from the log line above.
                if (httpResult.getStatus() == 1) {
                    aCache.put("userToken", httpResult.getResources().toString());
                    HttpMethods.getInstance().setToken(httpResult.getResources().toString());
                }
            }
        }, parms);
    }

}

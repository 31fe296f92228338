// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), a push service that cannot be had here: once
// started by init, it keeps the alias it is given (SharedPreferences "jpush", key "alias") and answers the callback with
// success on the main thread (before init, with a failure code and nothing kept). The actions are those a push receiver is declared for in the manifest.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static boolean sStarted;

    /** 启动推送服务（应用启动时） */
    public static void init(Context context) {
        // Only a flag is set here, whereas the JPush SDK's init also registers the device with its
        // push service; no notification ever arrives through this stub.
        sStarted = true;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code = sStarted ? 0 : 1;
        if (sStarted) {
            context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, null);
                }
            });
        }
    }
}

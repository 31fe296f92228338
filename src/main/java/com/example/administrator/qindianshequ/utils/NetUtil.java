/*
 * Classifies the current connection as WIFI, CMNET, NOTNETWORK or NONE using ConnectivityManager,
 * checking Wi-Fi before mobile so that Wi-Fi wins when both are up.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.example.administrator.qindianshequ.netstatus.NetUtils;

/**
 * 判断网络类型的工具类
 */
public class NetUtil {
    /**
     * These int codes are separate from the NetType values that getNetworkState returns.
     */
    public static final int NETWORN_NONE = 0;
    public static final int NETWORN_WIFI = 1;
    public static final int NETWORN_MOBILE = 2;

    public static NetUtils.NetType getNetworkState(Context context) {
//        通过调用ConnectivityManager的getActiveNetworkInfo()方法获得当前所使用网络的信息
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            //代表没有网络
            return NetUtils.NetType.NOTNETWORK;
        } else {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // Both an active network and the background data setting are needed; otherwise the
            // result is NOTNETWORK. CONNECTING counts as well as CONNECTED.
            if (networkInfo != null && connManager.getBackgroundDataSetting()) {
                NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return NetUtils.NetType.WIFI;
                }
                state = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return NetUtils.NetType.CMNET;
                }
            } else {
                Log.e("tag", "getNetworkState: 没有网络");
                return NetUtils.NetType.NOTNETWORK;
            }
        }
        // Reached when a network is active but neither Wi-Fi nor mobile is connected or
        // connecting, which is distinct from NOTNETWORK.
        return NetUtils.NetType.NONE;

    }
}

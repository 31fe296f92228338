/*
 * Static helpers that query ConnectivityManager and WifiManager for whether a network is
 * connected, what type it is, whether it is WiFi, and whether this phone's hotspot is on. Each
 * helper answers false or NOTNETWORK when the system service or the active network is missing.
 */
package com.example.administrator.qindianshequ.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态工具
 */
public class NetUtils {

    /**
     * getAPNType maps WiFi to WIFI, mobile data to CMNET, other connected types to NONE, and no
     * connection to NOTNETWORK.
     */
    public enum NetType {
        WIFI, CMNET, NONE, NOTNETWORK
    }

    /**
     * 是否连着网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前连着的网络类型：WiFi 为 WIFI，移动网络为 CMNET，其他为 NONE，没连网为 NOTNETWORK
     */
    public static NetType getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as no network.
        if (info == null || !info.isConnected()) {
            return NetType.NOTNETWORK;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetType.CMNET;
        }
        // Any other connected transport, such as Ethernet or Bluetooth tethering, falls through to
        // NONE.
        return NetType.NONE;
    }

    /**
     * 是否连着WiFi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 本机WiFi热点是否打开（设备连手机热点时用）
     */
    public static boolean isWifiWarm(Context context) {
        // Uses the application context for WifiManager rather than the caller's context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return false;
        }
        try {
            // isWifiApEnabled is not part of the public WifiManager API, so it is looked up by
            // reflection; any failure to find or invoke it gives false.
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }
}

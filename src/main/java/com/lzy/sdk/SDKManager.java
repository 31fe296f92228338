/*
 * Holds the SDK's global configuration in static fields and sends every request through one shared
 * AsyncHttpClient. init fills the signing key and agent id from manifest meta-data and restores
 * two saved ints from the "userinfo" preferences. Only then does it fire the extend and back-line
 * requests, because SDKUtils signs each request with KEY and AGENT_ID. isUseIpOrHost is shared
 * with ResponseHandler, which flips it on failure, and post reads it to decide whether the proxy
 * chosen by initBestUri is applied.
 */
package com.lzy.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;

public class SDKManager {

    public static String HTTP = "http://";
    public static String BASE_URL = System.getProperty("qindian.voip.base", "203.0.113.162");//接口访问
    public static int AGENT_ID = 0;//代理ID
    public static String KEY = "";//接口签名KEY
    public static String BACK_LINE_NAME = "";//回拨号位
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * The call, query and recharge hosts read the same system property with the same default, so
     * one setting moves all three.
     */
    public static String CALL_BASE_URL = System.getProperty("qindian.voip.host", "api.voip-service.example");//回拨
    public static String QUERY_BASE_URL = System.getProperty("qindian.voip.host", "api.voip-service.example");//查询余额、号码可用情况
    public static String RECHARGE_BASE_URL = System.getProperty("qindian.voip.host", "api.voip-service.example");//充值服务
    public static int iCallbackNumberVer = 0;
    public static String g_ProxyIp = "203.0.113.16";
    public static int g_ProxyPort = 8787;
    /**
     * 1, the default, sends requests directly. 0 lets post use the proxy when g_IsOpenVPN is set
     * and g_ProxyIp is non-empty with a nonzero port. ResponseHandler.onFailure flips this value,
     * and saveRequestMode persists it.
     */
    public static int isUseIpOrHost = 1;//默认使用域名
    public static boolean g_IsOpenVPN = false;

    public static String API_TAG = "/api/";


    /**
     * 初始化SDK
     *
     * @param context
     */
    public static void init(Context context) {
        getBackLineVersion(context);
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Missing meta-data keys leave KEY and BACK_LINE_NAME null and AGENT_ID 0, and these
            // values then go into every signature.
            KEY = bundle.getString("VIVO_APPKEY");
            AGENT_ID = bundle.getInt("VIVO_ID");
            BACK_LINE_NAME = bundle.getString("VIVO_LINE_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getRequestMode(context);
        SDKUtils.extend(new DomainConfigListener(context));
        SDKUtils.getBackLine(new BackLineNumbersListener(context));
    }

    /**
     * 从代理地址列表中选出可用的代理
     *
     * @param context
     * @param agentAddresses
     */
    public static void initBestUri(Context context, final List<AgentAddress> agentAddresses) {
        // When no proxy is chosen, the previous g_ProxyIp and g_ProxyPort stay in place.
        final SocketInfo result = new LinkSeletcrProxy(agentAddresses).chooceUrl(context);
        if (result != null) {
            g_ProxyIp = result.getIp();
            g_ProxyPort = result.getPort();
        }
    }

    public static void updateCallBackNumbers(Context ctx, int version, String[] numbers) {
        // Each call starts a new thread for ContactUpdateTask, so repeated calls can run at the
        // same time.
        Thread mThread = new Thread(new ContactUpdateTask(version, ctx, numbers));
        mThread.start();
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // get leaves the client's proxy as the last post set or removed it.
        client.get(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Adds timeouts to the retry whitelist; the setting is static and applies to every request
        // the client makes.
        AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
        AsyncHttpClient.allowRetryExceptionClass(ConnectTimeoutException.class);
        client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);//上次设置的代理不再沿用
        if(isUseIpOrHost == 0){
            if(g_IsOpenVPN && !TextUtils.isEmpty(g_ProxyIp) && (g_ProxyPort != 0)){
                client.setProxy(g_ProxyIp,g_ProxyPort);
                client.post(url, params, responseHandler);
            }else{
                client.post(url,params,responseHandler);
            }
        }else{
            client.post(url,params,responseHandler);
        }
    }

    public static void getBackLineVersion(Context context){
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Keeps the in-memory value when nothing is saved; the file and key match
        // saveBackLineVersion, which writes with the synchronous commit.
        iCallbackNumberVer = sp.getInt("callbackNumberVer",iCallbackNumberVer);
    }

    public static void saveBackLineVersion(Context context){
        VivoSip.destroySip();
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("callbackNumberVer",iCallbackNumberVer);
        editor.commit();
    }

    public static void getRequestMode(Context context){
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        isUseIpOrHost = sp.getInt("use_ip_or_host", isUseIpOrHost);
    }

    public static void saveRequestMode(Context context){
        VivoSip.destroySip();
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("use_ip_or_host",isUseIpOrHost);
        editor.commit();
    }
}

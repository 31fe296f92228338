/*
 * Builds each signed request to the service and hands it to SDKManager.post with a ResponseHandler
 * typed to the expected reply. Most methods send agent_id, a Unix time in seconds and a token. The
 * token is the MD5 of the request fields written as name=value pairs joined by '&', followed by
 * agent_id=, the agent id, the time and KEY with no separators. Field order in the signing string
 * differs from the order params are added, and changing either order or any separator changes the
 * token. getSipAcount uses a separate scheme.
 */
package com.lzy.sdk;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.security.NoSuchAlgorithmException;

public class SDKUtils {

    /**
     * Signs mobile, then card_password before card_number, the reverse of their param order. With
     * mobile 138, password p, number n, agent 7, time 1000 and key k, the string is
     * mobile=138&card_password=p&card_number=n&agent_id=71000k.
     */
    public static void recharge(String mobile, String card_number, String card_password, OnDataArrivedListener<RechargeMode> l) {
        ResponseHandler<RechargeMode> handler = new ResponseHandler<RechargeMode>(RechargeMode.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("card_number", card_number);
        params.put("card_password", card_password);
        params.put("agent_id", SDKManager.AGENT_ID);
        // The time is in seconds, not milliseconds, and is read once so the param and the
        // signature carry the same value.
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        sb.append("mobile=").append(mobile).append("&")
                .append("card_password=").append(card_password).append("&")
                .append("card_number=").append(card_number).append("&")
                .append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        // The hex digest of the signing string becomes the token param, sent next to the plain
        // fields it covers.
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        String url = SDKManager.HTTP + SDKManager.RECHARGE_BASE_URL + SDKManager.API_TAG + "recharge/card";
        // post returns at once; the listener hears the outcome later through the handler.
        SDKManager.post(url, params, handler);
    }

    public static void moneyRecharge(String mobile, String money, OnDataArrivedListener<RechargeMode> l) {
        ResponseHandler<RechargeMode> handler = new ResponseHandler<RechargeMode>(RechargeMode.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("money", money);
        params.put("agent_id", SDKManager.AGENT_ID);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        // money is signed before mobile, although mobile is added to params first.
        sb.append("money=").append(money).append("&")
                .append("mobile=").append(mobile).append("&")
                .append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        // Uses the same recharge host as card recharge, on the path without /card.
        String url = SDKManager.HTTP + SDKManager.RECHARGE_BASE_URL + SDKManager.API_TAG + "recharge";
        SDKManager.post(url, params, handler);
    }

    public static void query_balance(String mobile, OnDataArrivedListener<BalanceMode> l) {
        ResponseHandler<BalanceMode> handler = new ResponseHandler<BalanceMode>(BalanceMode.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        // The balance query signs only mobile ahead of the agent id part.
        params.put("mobile", mobile);
        params.put("agent_id", SDKManager.AGENT_ID);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        sb.append("mobile=").append(mobile).append("&")
                .append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        // Only balance queries use QUERY_BASE_URL.
        String url = SDKManager.HTTP + SDKManager.QUERY_BASE_URL + SDKManager.API_TAG + "query/balance";
        SDKManager.post(url, params, handler);
    }

    public static void call(String call_mobile, String target_mobile, OnDataArrivedListener<CommonResult> l) {
        ResponseHandler<CommonResult> handler = new ResponseHandler<CommonResult>(CommonResult.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        params.put("target_mobile", target_mobile);
        params.put("agent_id", SDKManager.AGENT_ID);
        params.put("call_mobile", call_mobile);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        // target_mobile comes before call_mobile in the signature, while the params put agent_id
        // between them.
        sb.append("target_mobile=").append(target_mobile).append("&")
                .append("call_mobile=").append(call_mobile).append("&")
                .append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        // Callback requests go to CALL_BASE_URL.
        String url = SDKManager.HTTP + SDKManager.CALL_BASE_URL + SDKManager.API_TAG + "call/back";
        SDKManager.post(url, params, handler);
    }

    public static void sendSMSCode(String mobile, OnDataArrivedListener<CommonResult> l) {
        ResponseHandler<CommonResult> handler = new ResponseHandler<CommonResult>(CommonResult.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        // For the same inputs and time this builds the same signing string as query_balance; only
        // the endpoint differs.
        params.put("mobile", mobile);
        params.put("agent_id", SDKManager.AGENT_ID);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        sb.append("mobile=").append(mobile).append("&")
                .append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        // SMS send and check, like the back-line lookup, go to the recharge host.
        String url = SDKManager.HTTP + SDKManager.RECHARGE_BASE_URL + SDKManager.API_TAG + "sms/send";
        SDKManager.post(url, params, handler);
    }

    public static void checkSMSCode(String mobile, String validCode, OnDataArrivedListener<CommonResult> l) {
        ResponseHandler<CommonResult> handler = new ResponseHandler<CommonResult>(CommonResult.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", validCode);
        params.put("agent_id", SDKManager.AGENT_ID);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        // The code is signed between mobile and the agent id part.
        sb.append("mobile=").append(mobile).append("&")
                .append("code=").append(validCode).append("&")
                .append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        String url = SDKManager.HTTP + SDKManager.RECHARGE_BASE_URL + SDKManager.API_TAG + "sms/check";
        SDKManager.post(url, params, handler);
    }

    public static void getBackLine(OnDataArrivedListener<BackLineMode> l) {
        ResponseHandler<BackLineMode> handler = new ResponseHandler<BackLineMode>(BackLineMode.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        params.put("agent_id", SDKManager.AGENT_ID);
        // Takes no caller input; init calls it with a BackLineNumbersListener.
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        // With no other fields, the string is agent_id=, the id, the time and KEY: agent 7 at time
        // 1000 with key k gives agent_id=71000k.
        sb.append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        String url = SDKManager.HTTP + SDKManager.RECHARGE_BASE_URL + SDKManager.API_TAG + "Backline";
        SDKManager.post(url, params, handler);
    }

    public static void extend(OnDataArrivedListener<ExtendDataMode> l) {
        ResponseHandler<ExtendDataMode> handler = new ResponseHandler<ExtendDataMode>(ExtendDataMode.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        // init also sends this request, right after KEY and AGENT_ID are loaded.
        params.put("agent_id", SDKManager.AGENT_ID);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        String key = SDKManager.KEY;
        StringBuilder sb = new StringBuilder();
        sb.append("agent_id=").append(SDKManager.AGENT_ID).append(time).append(key);
        String unsign = sb.toString();
        String token = Utils.getMD5ForMiMiCall(unsign);
        params.put("token", token);
        // the signing key is left out of the log
        Log.e("test", "md5 =agent_id=" + SDKManager.AGENT_ID + time);
        Log.e("test", "md5 2 = " + token);
        // extend alone uses BASE_URL rather than one of the three service hosts.
        String url = SDKManager.HTTP + SDKManager.BASE_URL + SDKManager.API_TAG + "extend";
        SDKManager.post(url, params, handler);
    }

    /**
     * Requests a SIP account under its own scheme: params are named phone and agentid, and no time
     * is sent. The md5 param is MD5.getMD5 of the mobile, the agent id and a fixed salt,
     * concatenated. If hashing throws, the request still goes out with a null md5.
     */
    public static void getSipAcount(String mobile, OnDataArrivedListener<NetCallRegisterModel> l) {
        ResponseHandler<NetCallRegisterModel> handler = new ResponseHandler<NetCallRegisterModel>(NetCallRegisterModel.class);
        handler.setOnDataArrivedListener(l);
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        params.put("agentid", SDKManager.AGENT_ID);
        StringBuilder sb = new StringBuilder();
        sb.append(mobile).append(SDKManager.AGENT_ID).append("YOUR_SIP_API_SALT");
        String unsign = sb.toString();
        String token = null;
        try {
            token = MD5.getMD5(unsign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("md5", token);
        // The endpoint is a full URL read from a system property, not built from HTTP, a host and
        // API_TAG.
        String url = System.getProperty("qindian.sip.url", "http://203.0.113.79:8881/sipapi/sipapi.php");
        SDKManager.post(url, params, handler);
    }
}

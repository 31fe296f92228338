/*
 * Sends a WeChat Pay request for a server-created prepay id through WxPayStandIn.pay, then opens
 * paystatusActitivy with the outcome. The context given to the constructor is kept and later used
 * to start that screen.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.qindianshequ.ui.activity.paystatusActitivy;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.wxpay.WxPayStandIn;

/**
 * 微信支付：按服务端下的预支付单组装支付请求交给微信，结果在支付状态页显示（充值成功3/失败4）
 */
public class WxPay {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String MCH_ID = "YOUR_WX_MCH_ID";

    private Context context;

    public WxPay(Context context) {
        this.context = context;
    }

    public void genPayReq(String prepayId, String nonceStr) {
        // LinkedHashMap keeps the fields in the order they are put.
        Map<String, String> req = new LinkedHashMap<>();
        req.put("appid", APP_ID);
        req.put("partnerid", MCH_ID);
        req.put("prepayid", prepayId);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", nonceStr);
        // Seconds since the epoch, not milliseconds.
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        boolean paid = WxPayStandIn.pay(req);

        Bundle bundle = new Bundle();
        bundle.putInt("type", paid ? 3 : 4);
        bundle.putString("title", "微信支付未完成");
        Intent intent = new Intent(context, paystatusActitivy.class);
        intent.putExtras(bundle);
        // The stored context may not be an Activity, and starting an activity from a non-Activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), a billing service that cannot be had here:
// pay(String) always answers unpaid, i.e. cancelled by the user (resultStatus 6001). Only a test's own call of
// setPaidForTest(true) makes it answer paid (resultStatus 9000), and then, as Alipay does, it first notifies the
// merchant's server of the paid order (out_trade_no, total_fee of the order string) through standin.PayNotify.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.PayNotify;

public class PayTask {
    private static volatile boolean sPaidForTest;

    public PayTask(Activity activity) {
    }

    /** 只供测试调用 */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /** 返回 resultStatus={..};memo={..};result={..} */
    public String pay(String orderInfo) {
        // Answers at once without showing any page, whereas Alipay's PayTask opens its payment
        // screen and blocks the calling thread until the user is done.
        if (sPaidForTest) {
            PayNotify.send("out_trade_no=" + field(orderInfo, "out_trade_no") + "&total_fee="
                    + field(orderInfo, "total_fee") + "&trade_status=TRADE_SUCCESS");
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    /** 订单串里 key="value" 的值 */
    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }
}

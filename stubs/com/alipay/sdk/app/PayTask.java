// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), a billing service that cannot be had here:
// pay(String) always answers unpaid, i.e. cancelled by the user (resultStatus 6001). Only a test's own call of
// setPaidForTest(true) makes it answer paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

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
        if (sPaidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

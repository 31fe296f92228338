/**
 * Stand-in for the WeChat pay app/SDK that utils.WxPay hands a pay request to.
 * WeChat pay is a billing service that cannot be had here: every request is answered unpaid,
 * unless a test itself calls setPaid(true); a paid request is first notified to the merchant's server
 * (standin.PayNotify, by its prepay id), as WeChat pay does.
 */
package standin.wxpay;

import java.util.Map;

import standin.PayNotify;

public class WxPayStandIn {

    private static boolean paid = false;
    private static Map<String, String> lastRequest;

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** The last request handed over, for tests. */
    public static Map<String, String> getLastRequest() {
        return lastRequest;
    }

    /** Takes the pay request; returns true only when it was paid. */
    public static boolean pay(Map<String, String> request) {
        lastRequest = request;
        if (paid) {
            // WeChat pay's own notify is signed XML that also carries out_trade_no and total_fee;
            // this stub sends only prepay_id and result_code, with no fee and no sign.
            PayNotify.send("prepay_id=" + request.get("prepayid") + "&result_code=SUCCESS");
        }
        return paid;
    }
}

/*
 * Builds an Alipay order string and signs it with the merchant RSA key. getOrderInfo joins the
 * fields as key="value" pairs separated by &. sign turns a string into a Base64 RSA signature, and
 * getSignType gives the matching sign_type pair in the same quoted form.
 */
package com.example.administrator.qindianshequ.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单串的拼装与RSA签名（商户参数未配置，见ReplacePayActivity的检查）
 */
public class AliPay {

    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
    public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

    /**
     * 订单信息：商户、订单号、商品名、用户、金额
     */
    public String getOrderInfo(String subject, String userId, String price, String orderNo) {
        // Values are inserted as given, each between double quotes. The fixed pairs after
        // total_fee are the same for every order.
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + userId + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /**
     * 用商户私钥(PKCS8, Base64)做SHA1withRSA签名；私钥无效时返回空串
     */
    public String sign(String content) {
        try {
            // The key text is Base64-decoded into PKCS#8 bytes. Any failure here or later (a bad
            // key, an unknown algorithm or an encoding error) ends in the catch below.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line with no inserted line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}

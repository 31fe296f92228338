/*
 * WeChat order reply holding the prepay id and nonce string.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 微信下单返回
 */
public class WxOrderModel {
    private String prepayId;
    private String nonce_str;

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonce_str() {
        return nonce_str;
    }
}

/*
 * Holds the userId and orderNo of a payment-order reply; with no setters or constructor, only
 * deserialization fills them.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 支付宝下单返回
 */
public class AliPayModel {
    private String userId;
    private String orderNo;

    public String getUserId() {
        return userId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}

/*
 * Recharge amount option; every value is a string, so it needs parsing before any arithmetic.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 充值金额选项
 */
public class PayMoney {
    private String id;
    //充值金额(元)
    private String payment;
    //赠送金额(元)
    private String giveFee;
    private String view_content;

    public String getId() {
        return id;
    }

    public String getPayment() {
        return payment;
    }

    public String getGiveFee() {
        return giveFee;
    }

    public String getView_content() {
        return view_content;
    }
}

/*
 * Exchange reply; success is tested by comparing the code string, not a number.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 兑换优惠券返回, code "000000" 为成功
 */
public class ExchangeModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

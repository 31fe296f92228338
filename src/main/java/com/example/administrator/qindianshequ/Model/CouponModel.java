/*
 * Coupon-claim reply with a string code, a message and a data part.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 领券返回, code "000000" 为成功; data.coupon_url 由调用方转回 JSON 后读取
 */
public class CouponModel {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Declares no getter for coupon_url, so Java code cannot read the field directly.
     */
    public static class DataBean {
        //领券地址
        private String coupon_url;
    }
}

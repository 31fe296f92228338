/*
 * Holds the order id and token returned after placing a charging order, readable only through
 * getters.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 充电下单返回
 */
public class payOrderModel {
    private String oid;
    private String token;

    public String getOid() {
        return oid;
    }

    public String getToken() {
        return token;
    }
}

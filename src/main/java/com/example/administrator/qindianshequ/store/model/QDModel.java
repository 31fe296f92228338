/*
 * One coin exchange option: an int id plus the coin amount kept as text.
 */
package com.example.administrator.qindianshequ.store.model;

/**
 * 亲点兑换选项
 */
public class QDModel {
    private int id;
    //兑换得到的亲点
    private String gift_money;

    public int getId() {
        return id;
    }

    public String getGift_money() {
        return gift_money;
    }
}

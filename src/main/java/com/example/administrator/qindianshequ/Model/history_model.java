/*
 * Read-only record of one spending-history entry: a description, a time in milliseconds, an amount
 * in yuan and a numeric type code that says what kind of transaction it was.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 消费记录
 */
public class history_model {
    private String content;
    //时间(毫秒)
    private long created;
    //金额(元)
    private double money;
    //0 消费, 1 充电, 2 充值, 3 别人给我充电, 5 积分充电, 8 钱包支付
    private int type;

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }
}

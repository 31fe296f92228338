/*
 * One income or spending record. Money is kept as text, so sums need parsing first.
 */
package com.example.administrator.qindianshequ.store.model;

/**
 * 亲点收支记录
 */
public class BanlanceModel {
    private String content;
    //时间, 原样显示
    private String created;
    private String money;
    /**
     * An int code that reads 0 when unset.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }
}

/*
 * Refund progress: a status code plus an info text. An unset status reads 0.
 */
package com.example.administrator.qindianshequ.store.model;

/**
 * 退货进度
 */
public class RefundsModel {
    //0 审核中, 1 审核通过, 2 审核未通过, 3 退货中, 4 收到退货, 5 收到退款
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}

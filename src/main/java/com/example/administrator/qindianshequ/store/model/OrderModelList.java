/*
 * Wraps the created orders; getList returns null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 生成的订单
 */
public class OrderModelList {
    private List<OrderModel> list;

    public List<OrderModel> getList() {
        return list;
    }
}

/*
 * Wraps the user's order list; getOrderList returns null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListModel {
    private List<OrderModel> orderList;

    public List<OrderModel> getOrderList() {
        return orderList;
    }
}

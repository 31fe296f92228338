/*
 * Order detail pairing the shipping address with the order itself.
 */
package com.example.administrator.qindianshequ.Model;

import com.example.administrator.qindianshequ.store.model.AddressModel;
import com.example.administrator.qindianshequ.store.model.OrderModel;

/**
 * 订单详情: 收货地址和订单
 */
public class OrderDetilModel {
    private AddressModel address;
    private Order order;

    public AddressModel getAddress() {
        return address;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Extends the store OrderModel only to add the logistics number on top of its fields.
     */
    public static class Order extends OrderModel {
        //物流单号, 未发货时为空
        private String logisticsNo;

        public String getLogisticsNo() {
            return logisticsNo;
        }
    }
}

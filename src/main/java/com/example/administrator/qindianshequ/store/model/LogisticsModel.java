/*
 * Shipment tracking: waybill number, carrier name, an order status code and the tracking nodes in
 * logisticsOrder.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 物流信息
 */
public class LogisticsModel {
    private String logisticsNo;
    private String logistics_name;
    /**
     * An int code that reads 0 when unset.
     */
    private int orderstatus;
    private List<LogisticsOrder> logisticsOrder;

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public List<LogisticsOrder> getLogisticsOrder() {
        return logisticsOrder;
    }

    //物流节点
    public static class LogisticsOrder {
        private String address;
        //时间(毫秒)
        private long updated;

        public String getAddress() {
            return address;
        }

        /**
         * The millisecond value goes straight into java.util.Date; divide by 1000 for seconds.
         */
        public long getUpdated() {
            return updated;
        }
    }
}

/*
 * One store order: number, goods name, picture, chosen spec, quantity, order and paid amounts,
 * coin and point prices, payment type and status. Amounts and quantity are strings, so parse
 * before arithmetic.
 */
package com.example.administrator.qindianshequ.store.model;

import java.io.Serializable;

/**
 * 商城订单, 经 Bundle 传给评价页, 所以可序列化
 */
public class OrderModel implements Serializable {
    private String orderNo;
    private String name;
    private String img_url;
    //规格
    private String goods_spec;
    private String num;
    private String order_money;
    private String pay_money;
    private String coin;
    private String point;
    //0 亲点支付, 其他 积分支付
    private int pay_type;
    //订单状态, 也是列表的 view type
    private int status;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getCoin() {
        return coin;
    }

    public String getPoint() {
        return point;
    }

    /**
     * An unset field reads 0, which counts as coin payment.
     */
    public int getPay_type() {
        return pay_type;
    }

    /**
     * An unset status reads 0 and so selects view type 0.
     */
    public int getStatus() {
        return status;
    }
}

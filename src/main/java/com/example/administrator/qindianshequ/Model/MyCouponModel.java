/*
 * My-coupon reply, returned bare rather than inside HttpResult, with its own int status and a flat
 * list of coupons.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponModel {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String pict_url;
        private String coupon_info;
        //领取时间(毫秒)
        private long created;
        //淘宝商品 id
        private String goodId;

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public long getCreated() {
            return created;
        }

        public String getGoodId() {
            return goodId;
        }
    }
}

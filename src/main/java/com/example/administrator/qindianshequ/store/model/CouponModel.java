/*
 * Mirrors a nested coupon response, one class per level: data, then
 * tbk_dg_item_coupon_get_response, then results, then the tbk_coupon list. Each TbkCouponBean is
 * one coupon item with picture, title, final price, sales, remaining and total coupon counts and
 * the rule text, all kept as strings.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 淘宝客优惠券列表
 */
public class CouponModel {
    private DataBean data;

    public static class DataBean {
        private TbkDgItemCouponGetResponseBean tbk_dg_item_coupon_get_response;

        public static class TbkDgItemCouponGetResponseBean {
            private ResultsBean results;

            public static class ResultsBean {
                /**
                 * Null when results carry no coupon list.
                 */
                private List<TbkCouponBean> tbk_coupon;

                public static class TbkCouponBean {
                    private String pict_url;
                    private String title;
                    //折扣价
                    private String zk_final_price;
                    //销量
                    private String volume;
                    /**
                     * Both counts are strings, so claimed coupons (total minus remaining) need
                     * parsing first. For example, "100" and "30" give 70.
                     */
                    private String coupon_remain_count;
                    private String coupon_total_count;
                    //如 "满10元减5元"
                    private String coupon_info;

                    public String getPict_url() {
                        return pict_url;
                    }

                    public String getTitle() {
                        return title;
                    }

                    /**
                     * Text price; parse before any arithmetic.
                     */
                    public String getZk_final_price() {
                        return zk_final_price;
                    }

                    public String getVolume() {
                        return volume;
                    }

                    public String getCoupon_remain_count() {
                        return coupon_remain_count;
                    }

                    public String getCoupon_total_count() {
                        return coupon_total_count;
                    }

                    public String getCoupon_info() {
                        return coupon_info;
                    }
                }
            }
        }
    }
}

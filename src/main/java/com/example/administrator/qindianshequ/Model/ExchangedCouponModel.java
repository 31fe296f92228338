/*
 * Exchanged-coupon list, nested as data, then list, then one ListBean per coupon. Only getters
 * exist, so deserialization fills every field.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 已兑换的优惠券列表
 */
public class ExchangedCouponModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String itempic;
            private String order_sn;
            private String title;
            //领券时间(秒)
            private long add_time;
            /**
             * Both prices are strings; compute any discount only after parsing, for example origin
             * 30.00 minus shop 25.00 gives 5.00.
             */
            private String shop_price;
            //0 淘宝, 1 京东
            private int isjd;
            private String origin_price;

            public String getItempic() {
                return itempic;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getTitle() {
                return title;
            }

            public long getAdd_time() {
                return add_time;
            }

            public String getShop_price() {
                return shop_price;
            }

            public int getIsjd() {
                return isjd;
            }

            public String getOrigin_price() {
                return origin_price;
            }
        }
    }
}

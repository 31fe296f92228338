/*
 * Coupon goods list, nested as data, then list, then one ListBean per item, with a total count
 * beside the list.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 优惠券商品列表
 */
public class GoodsModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * An int count of all matching goods, which can exceed list.size() when the list holds
         * only one page.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * The id is a string here, unlike the int ids of the store goods endpoints.
             */
            private String id;
            private String itempic;
            private String title;
            private String origin_price;
            /**
             * Prices stay strings and must be parsed before any arithmetic.
             */
            private String shop_price;
            private String plathform_url;

            public String getId() {
                return id;
            }

            public String getItempic() {
                return itempic;
            }

            public String getTitle() {
                return title;
            }

            public String getOrigin_price() {
                return origin_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getPlathform_url() {
                return plathform_url;
            }
        }
    }
}

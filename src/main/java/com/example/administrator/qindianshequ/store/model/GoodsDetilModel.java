/*
 * Holds the goods detail page data: the base goods entry, its HTML detail body, gallery pictures
 * and selectable specs. Any of the four may be null when not set.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 商品详情: 商品, 图文详情, 图片, 规格
 */
public class GoodsDetilModel {
    private GoodsModel goods;
    private GoodsDetail goodsDetail;
    private List<GoodsImg> goodsImg;
    private List<GoodsSpec> goodsSpec;

    public GoodsModel getGoods() {
        return goods;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    /**
     * Gallery pictures, one URL per entry.
     */
    public List<GoodsImg> getGoodsImg() {
        return goodsImg;
    }

    public List<GoodsSpec> getGoodsSpec() {
        return goodsSpec;
    }

    public static class GoodsDetail {
        //HTML
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class GoodsImg {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * One selectable spec with its own picture and prices. Unlike the string prices elsewhere,
     * coin and point here are floats and read 0 when absent.
     */
    public static class GoodsSpec {
        private int id;
        private String info;
        private String img_url;
        private float coin;
        private float point;

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getImg_url() {
            return img_url;
        }

        public float getCoin() {
            return coin;
        }

        public float getPoint() {
            return point;
        }
    }
}

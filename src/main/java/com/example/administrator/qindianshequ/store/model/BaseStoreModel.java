/*
 * One goods entry in store lists, with both prices kept as strings.
 */
package com.example.administrator.qindianshequ.store.model;

/**
 * 商城商品条目
 */
public class BaseStoreModel {
    private int id;
    //商品 id, 0 时用 id
    private int goods_id;
    private String name;
    private String img_url;
    //亲点价
    private String coin;
    //积分价
    private String point;

    public int getId() {
        return id;
    }

    /**
     * Returns the raw field. The fall-back to id when it is 0 is left to callers.
     */
    public int getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCoin() {
        return coin;
    }

    public String getPoint() {
        return point;
    }
}

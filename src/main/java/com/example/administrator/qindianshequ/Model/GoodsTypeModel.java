/*
 * A category tab pairing a catId with a display name; the only model in this set with a
 * constructor, so tabs can be built directly in code.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 优惠券商品分类(页签)
 */
public class GoodsTypeModel {
    private String catId;
    private String name;

    public GoodsTypeModel(String catId, String name) {
        this.catId = catId;
        this.name = name;
    }

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }
}

/*
 * Lists store goods categories, each Type pairing a numeric id with a display name; getList
 * returns null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 商城商品分类
 */
public class GoodsTypeModel {
    private List<Type> list;

    public List<Type> getList() {
        return list;
    }

    public static class Type {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

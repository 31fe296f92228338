/*
 * Wraps a list of store goods entries; getList returns null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 商城商品列表
 */
public class GoodsListModel {
    private List<BaseStoreModel> list;

    public List<BaseStoreModel> getList() {
        return list;
    }
}

/*
 * Wraps the shopping cart entries; getList returns null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 购物车
 */
public class ShopCarListModel {
    private List<ShopCarModel> list;

    public List<ShopCarModel> getList() {
        return list;
    }
}

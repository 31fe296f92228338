package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * Wrapper for one list of store items. The list is null until set.
 */
public class PeoPleLikeModel {
    private List<BaseStoreModel> list;

    public List<BaseStoreModel> getList() {
        return list;
    }

    public void setList(List<BaseStoreModel> list) {
        this.list = list;
    }
}

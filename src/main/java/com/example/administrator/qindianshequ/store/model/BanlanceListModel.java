/*
 * Wraps the coin income and spending records; getCostcoinList returns null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 亲点收支记录列表
 */
public class BanlanceListModel {
    private List<BanlanceModel> costcoinList;

    public List<BanlanceModel> getCostcoinList() {
        return costcoinList;
    }
}

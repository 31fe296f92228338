package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * Wrapper for the exchange list. It is null until setExchange is called.
 */
public class QDListModel {
    private List<QDModel> exchange;

    public List<QDModel> getExchange() {
        return exchange;
    }

    public void setExchange(List<QDModel> exchange) {
        this.exchange = exchange;
    }
}

/*
 * Wraps the delivery address list; getAddressList returns null when no list was set.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListModel {
    private List<AddressModel> addressList;

    public List<AddressModel> getAddressList() {
        return addressList;
    }
}

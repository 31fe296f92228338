/*
 * One delivery address with receiver, phone, province, city, region, street line and a default
 * flag. Every field must stay serializable, or writing it into a Bundle fails.
 */
package com.example.administrator.qindianshequ.store.model;

import java.io.Serializable;

/**
 * 收货地址, 经 Bundle 传给编辑页, 所以可序列化
 */
public class AddressModel implements Serializable {
    private int id;
    private String receiver;
    private String tel;
    private String province;
    private String city;
    private String region;
    private String address;
    //1 为默认地址
    private int is_default;

    public int getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    /**
     * An unset field reads 0, so it counts as not default.
     */
    public int getIs_default() {
        return is_default;
    }
}

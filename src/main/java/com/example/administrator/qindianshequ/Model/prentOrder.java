/*
 * Holds an order's money amount and oid, both as unparsed strings, with no checks.
 */
package com.example.administrator.qindianshequ.Model;

public class prentOrder {
    private String money;

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOid() {
        return oid;
    }

    private String oid;
}

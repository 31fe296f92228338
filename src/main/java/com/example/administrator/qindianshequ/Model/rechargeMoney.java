/*
 * Pairs money and inprice strings. There are no setters, so both values come only from the
 * constructor.
 */
package com.example.administrator.qindianshequ.Model;

public class rechargeMoney {
    public rechargeMoney(String money, String inprice) {
        this.money = money;
        this.inprice = inprice;
    }

    public String getInprice() {
        return inprice;
    }

    private String inprice;
    private String money;

    public String getMoney() {
        return money;
    }

}

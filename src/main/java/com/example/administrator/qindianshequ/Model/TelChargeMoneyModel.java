/*
 * Pairs a Money amount with an Inprice as boxed Doubles, so either returns null if never set.
 */
package com.example.administrator.qindianshequ.Model;

public class TelChargeMoneyModel {
    private Double Money;
    private Double Inprice;

    public Double getMoney() {
        return Money;
    }

    public void setMoney(Double money) {
        Money = money;
    }

    public Double getInprice() {
        return Inprice;
    }

    public void setInprice(Double inprice) {
        Inprice = inprice;
    }
}

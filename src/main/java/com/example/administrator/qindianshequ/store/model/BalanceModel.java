/*
 * Plain holder for three float amounts, balance, coin and point. Each has a getter and setter and
 * stays 0 until set.
 */
package com.example.administrator.qindianshequ.store.model;

public class BalanceModel {
    private float balance;
    private float coin;
    private float point;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }
}

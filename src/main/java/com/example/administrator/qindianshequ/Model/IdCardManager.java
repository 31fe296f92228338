/*
 * One ID card, identified only by its card number string.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * ID 卡
 */
public class IdCardManager {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}

/*
 * Plain holder for a card record: user name, community name, mobile and card number. All are
 * strings with plain getters and setters and no validation, and each stays null until set.
 */
package com.example.administrator.qindianshequ.Model;

public class CardInfoModel {
    private String userName;
    private String communityName;
    private String mobile;
    private String cardNo;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}

/*
 * Login model extended with a pay password and a RongCloud token, both read-only.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 用户信息: 登陆信息加支付密码和融云 token
 */
public class userInfoModel extends loginModel {

    /**
     * Both fields start as empty strings rather than null when nothing assigns them.
     */
    private String payPwd = "";
    private String rongToken = "";

    public String getPayPwd() {
        return payPwd;
    }

    public String getRongToken() {
        return rongToken;
    }
}

/*
 * Read-only entry in a neighbour or follow list: id, avatar, nickname, a sex code and an online
 * status, all exposed through getters only.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 邻居/关注列表条目
 */
public class nerghborModel {
    private String id;
    private String imageURL;
    private String nike;
    //1 男, 2 女
    private String sex;
    //"1" 在线
    private String status;

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getNike() {
        return nike;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Status is a String, and only "1" marks the entry as online, so compare it with equals.
     */
    public String getStatus() {
        return status;
    }
}

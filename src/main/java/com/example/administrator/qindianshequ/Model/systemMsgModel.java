/*
 * Read-only system message made of an id, a title, a message body and a creation time in
 * milliseconds, exposed through getters only.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 系统消息
 */
public class systemMsgModel {
    private String id;
    private String title;
    private String msg;
    //时间(毫秒)
    private long created;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public long getCreated() {
        return created;
    }
}

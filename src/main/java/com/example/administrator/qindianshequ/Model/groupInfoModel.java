/*
 * Holds a group's details: identifiers (id, founderId, communityId), display data (names, ico,
 * tags, descr, QRCodeURL), num, state, created, and its members as groupUserModel objects. Getters
 * and setters do no checks. The int fields read 0 and the strings null until set.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

public class groupInfoModel {

    private String QRCodeURL;
    private String ico;
    private String id;
    private String tags;
    /**
     * setUsers keeps the list reference it is given, so later changes the caller makes to that
     * list show through getUsers.
     */
    private List<groupUserModel> users;
    private int num;
    private long created;
    private String names;
    private int state;
    private String founderId;
    private String descr;
    private int communityId;

    public String getQRCodeURL() {
        return QRCodeURL;
    }

    public void setQRCodeURL(String QRCodeURL) {
        this.QRCodeURL = QRCodeURL;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIco() {
        return ico;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setUsers(List<groupUserModel> users) {
        this.users = users;
    }

    public List<groupUserModel> getUsers() {
        return users;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreated() {
        return created;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getNames() {
        return names;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setFounderId(String founderId) {
        this.founderId = founderId;
    }

    public String getFounderId() {
        return founderId;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getDescr() {
        return descr;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getCommunityId() {
        return communityId;
    }
}

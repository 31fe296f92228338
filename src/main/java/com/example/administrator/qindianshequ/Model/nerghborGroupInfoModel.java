/*
 * Summarises a group for a listing: id, names, ico, tags, founderId, member count num, communityId
 * and communityName. It has no member list, QR code, state, creation time or description. Only
 * plain getters and setters.
 */
package com.example.administrator.qindianshequ.Model;

public class nerghborGroupInfoModel {
    /**
     * Both ints read 0 until set.
     */
    private int communityId;
    private int num;
    private String tags;
    private String id;
    private String names;
    private String founderId;
    private String ico;
    private String communityName;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getNames() {
        return names;
    }

    public void setFounderId(String founderId) {
        this.founderId = founderId;
    }

    public String getFounderId() {
        return founderId;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIco() {
        return ico;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityName() {
        return communityName;
    }
}

/*
 * Read-only detail view of one neighbour: identity, avatar, community, sex code, tag, block and
 * follow flags, and the groups they joined, all exposed through getters only.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 邻居详情
 */
public class nerghborInfoModel {
    private String id;
    private String nick;
    private String imageURL;
    private String communityName;
    //1 男, 2 女
    private String sex;
    private String tag;
    //0 未拉黑
    private int black;
    //0 未关注
    private int focus;
    //加入的群
    private List<nerghborGroupInfoModel> followGroup;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getCommunityName() {
        return communityName;
    }

    /**
     * The sex code is a String such as "1", not an int, so compare it with equals.
     */
    public String getSex() {
        return sex;
    }

    public String getTag() {
        return tag;
    }

    public int getBlack() {
        return black;
    }

    public int getFocus() {
        return focus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller are seen by this
     * model; it is null when not set.
     */
    public List<nerghborGroupInfoModel> getFollowGroup() {
        return followGroup;
    }
}

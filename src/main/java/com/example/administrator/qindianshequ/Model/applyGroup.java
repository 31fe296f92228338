/*
 * A pending group-join request, the element type of GetGroupSh's list.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 入群申请
 */
public class applyGroup {
    //申请时间(毫秒)
    private long created;
    /**
     * The group and user ids are strings, matching the string gid and uid parameters of the group
     * endpoints.
     */
    private String groupId;
    private String imageUrl;
    private String nick;
    //申请理由
    private String reason;
    private String userId;

    public long getCreated() {
        return created;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNick() {
        return nick;
    }

    public String getReason() {
        return reason;
    }

    public String getUserId() {
        return userId;
    }
}

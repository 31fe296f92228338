/*
 * Read-only entry for one group the user belongs to: its id, name, icon, member count and tags,
 * all exposed through getters only.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 我的群
 */
public class mygroupModel {
    private String id;
    private String names;
    private String ico;
    //群人数
    private Integer num;
    private String tags;

    public String getId() {
        return id;
    }

    public String getNames() {
        return names;
    }

    public String getIco() {
        return ico;
    }

    /**
     * This is a boxed Integer with no default, so it is null when no count was set, and
     * auto-unboxing it to int would then throw.
     */
    public Integer getNum() {
        return num;
    }

    public String getTags() {
        return tags;
    }
}

/*
 * Wraps one list of discovered groups; getList returns that list itself, or null when none was
 * set.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 发现群: 一组群
 */
public class nerghborGroupModel {
    private List<nerghborGroupInfoModel> list;

    public List<nerghborGroupInfoModel> getList() {
        return list;
    }
}

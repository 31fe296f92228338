/*
 * Read-only holder for one health-news category: a numeric id and a title, exposed only through
 * getters.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 健康资讯分类
 */
public class gradeModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Health article entry: a title and the page address to open.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 健康资讯条目
 */
public class HealthModel {
    private String title;
    private String h5URL;

    public String getTitle() {
        return title;
    }

    public String getH5URL() {
        return h5URL;
    }
}

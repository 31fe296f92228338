/*
 * Holds a single tag title, readable only through its getter.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 标签
 */
public class tagmodels {
    private String title;

    public String getTitle() {
        return title;
    }
}

/*
 * Wraps the URLs returned for uploaded images; null when unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 上传图片返回的地址
 */
public class ImageModel {
    private List<String> imgurlList;

    public List<String> getImgurlList() {
        return imgurlList;
    }
}

/*
 * Home page data: a banner list and a list of recommended goods entries; either is null when
 * unset.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 首页: 轮播图和推荐商品
 */
public class IndexModel {
    private List<Banner> banner;
    private List<BaseStoreModel> list;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<BaseStoreModel> getList() {
        return list;
    }

    /**
     * One banner: the picture to show and its HTML body.
     */
    public static class Banner {
        private String img_url;
        //点击后显示的 HTML
        private String content;

        public String getImg_url() {
            return img_url;
        }

        public String getContent() {
            return content;
        }
    }
}

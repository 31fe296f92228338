/*
 * One goods review: Estimate carries the text and author, and each EstimateImg carries one
 * attached picture URL.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * 商品评价: 评价内容和晒图
 */
public class CommentModel {
    private Estimate estimate;
    private List<EstimateImg> estimateImgList;

    public Estimate getEstimate() {
        return estimate;
    }

    /**
     * Null when never set, so check before iterating.
     */
    public List<EstimateImg> getEstimateImgList() {
        return estimateImgList;
    }

    /**
     * Review text and author name, both plain strings.
     */
    public static class Estimate {
        private String content;
        private String userName;

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class EstimateImg {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}

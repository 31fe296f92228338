/*
 * Pairs an int sum with a list of CommentModel entries. Nothing here keeps sum equal to the list
 * size, and the list is null until set.
 */
package com.example.administrator.qindianshequ.store.model;

import java.util.List;

public class CommenListModel {
    private int sum;
    private List<CommentModel> estimateList;

    public List<CommentModel> getEstimateList() {
        return estimateList;
    }

    public void setEstimateList(List<CommentModel> estimateList) {
        this.estimateList = estimateList;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}

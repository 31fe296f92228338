/*
 * Data for one spec tag: an int id, the display title, a goods_spec_id and whether it starts
 * selected, all with plain getters and setters.
 */
package com.example.administrator.qindianshequ.store.view.optionlayout;

/**
 * 一个规格标签
 */
public class Tag {

    private int id;
    private String title;
    private int goods_spec_id;
    /**
     * 是否一开始就选中
     */
    private boolean isfrist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public void setGoods_spec_id(int goods_spec_id) {
        this.goods_spec_id = goods_spec_id;
    }

    /**
     * TagListView.setTags reads this to set each view's initial selection.
     */
    public boolean isIsfrist() {
        return isfrist;
    }

    public void setIsfrist(boolean isfrist) {
        this.isfrist = isfrist;
    }
}

package com.example.administrator.qindianshequ.store.model;

import java.util.List;

/**
 * Wraps cart rows (model) and store items (indexl) together with a style value. Each list stays
 * null until set.
 */
public class ShopCarDto {
    private List<ShopCarModel> model;
    private List<BaseStoreModel> indexl;
    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<ShopCarModel> getModel() {
        return model;
    }

    public void setModel(List<ShopCarModel> model) {
        this.model = model;
    }

    public List<BaseStoreModel> getIndexl() {
        return indexl;
    }

    public void setIndexl(List<BaseStoreModel> indexl) {
        this.indexl = indexl;
    }
}

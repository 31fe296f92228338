/*
 * Shows point-exchange options from QDModel, each labelled with its gift_money and the 点 suffix.
 * It highlights the row whose index was passed to setSelectedIndex, and that call redraws every
 * row.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.model.QDModel;

public class QDExchangeAdapter extends BaseQuickAdapter<QDModel, BaseViewHolder> {
    /**
     * -1 means nothing is selected, and in that case convert leaves each row's background
     * untouched.
     */
    private int mSelectedIndex = -1;

    public QDExchangeAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, QDModel item) {
        int pos = helper.getLayoutPosition();
        if (mSelectedIndex != -1) {
            if (mSelectedIndex == pos) {
                helper.itemView.setBackgroundResource(R.drawable.shape_qd_selected);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.shape_qd_unselected);
            }
        }

        // For example, a gift_money of 50 shows "50点".
        helper.setText(R.id.txt_money, item.getGift_money() + "点");

    }


    /**
     * The index is compared against each row's layout position in convert.
     */
    public void setSelectedIndex(int index) {
        this.mSelectedIndex = index;
        notifyDataSetChanged();
    }
}

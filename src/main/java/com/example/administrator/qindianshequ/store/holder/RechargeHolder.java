/*
 * Shows one recharge option as "<gift_money>点" and passes taps to an OnItemListener together with
 * the row layout and the option's id; e.g. gift_money 100 shows "100点".
 */
package com.example.administrator.qindianshequ.store.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.inter.OnItemListener;
import com.example.administrator.qindianshequ.store.model.QDModel;

public class RechargeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView textView;
    private OnItemListener onItemListener;
    private LinearLayout ll_rechange;
    private int id;
    private int pos;

    public RechargeHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_moneny);
        ll_rechange = (LinearLayout) itemView.findViewById(R.id.ll_recharge);
        itemView.setOnClickListener(this);
    }

    /**
     * Stores the option id that onClick reports. qdModel is read without a null check, so callers
     * pass a non-null model.
     */
    public void setData(QDModel qdModel, int pos) {
        this.pos = pos;
        id = qdModel.getId();
        textView.setText(qdModel.getGift_money() + "点");
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void onClick(View v) {
        // The listener receives the current adapter position, the tapped view, the ll_recharge
        // layout and the id from the last setData; it has to be set before the first tap.
        onItemListener.itemclick(getAdapterPosition(), v, ll_rechange, id);
    }
}

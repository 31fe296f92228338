/*
 * Shows a grid of recharge amounts (PayMoney), each with its payment and a bonus line, and keeps
 * one selection flag per row in isClicks. setDatas must run before the list is shown, because
 * onBindViewHolder reads both datas and isClicks by position. A tap on an enabled row clears every
 * flag, sets its own, rebinds all rows so the highlight moves, and then passes the row's PayMoney,
 * held in the view tag, to the listener. When appManager.appManager.isFrist is false, row 0 is
 * greyed out and made unclickable and unfocusable.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.PayMoney;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyGridAdapter extends RecyclerView.Adapter<MoneyGridAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Bound list; it is null until setDatas runs, and getItemCount then reports zero rows.
     */
    private List<PayMoney> datas;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    /**
     * Runs parallel to datas: entry i is true when row i is the selected one, and a tap leaves at
     * most one entry true.
     */
    private List<Boolean> isClicks = new ArrayList<>();

    public MoneyGridAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public MoneyGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.moneyrecyitem, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoneyGridAdapter.ViewHolder holder, final int position) {
        // The payment is followed by the yuan suffix, so a payment of 100 shows "100元".
        holder.payment.setText(datas.get(position).getPayment()+"元");
        // A non-empty view_content replaces the numeric bonus text; otherwise the giveFee amount
        // is shown with the 元 suffix.
        if (TextUtils.isEmpty(datas.get(position).getView_content())){
            holder.giveFee.setText("赠送:"+datas.get(position).getGiveFee()+"元");
        }else {
            holder.giveFee.setText("赠送:"+datas.get(position).getView_content());
        }


        // The tag carries the row's PayMoney, so the click handlers can hand it to the listener
        // straight from the clicked view.
        holder.itemView.setTag(datas.get(position));

        //点击时的背景效果
        if (isClicks.get(position)) {
            holder.itemView.setBackgroundResource(R.drawable.mybuttonselect);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.mybutton);
        }

        //实现点击事件
        // A click handler is attached only if a listener was set before this bind.
        if (null != mItemClickListener) {
            // When isFrist is false, the first entry is drawn in grey and made not clickable or
            // focusable, while every other row gets dark text and the selecting handler.
            if (!appManager.appManager.isFrist) {
                if (position == 0) {
                    holder.payment.setTextColor(Color.parseColor("#cccccc"));
                    holder.giveFee.setTextColor(Color.parseColor("#cccccc"));
                    holder.itemView.setClickable(false);
                    holder.itemView.setFocusable(false);
                    holder.itemView.setFocusableInTouchMode(false);

                } else {
                    holder.payment.setTextColor(Color.parseColor("#333333"));
                    holder.giveFee.setTextColor(Color.parseColor("#333333"));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // All flags are cleared before the tapped one is set, so only one row
                            // is highlighted; notifyDataSetChanged then rebinds every row to
                            // repaint its background. The position used is the one captured at
                            // bind time.
                            for (int i = 0; i < isClicks.size(); i++) {
                                isClicks.set(i, false);
                            }

                            isClicks.set(position, true);
                            notifyDataSetChanged();

                            mItemClickListener.onItemClick(v, (PayMoney) v.getTag());
                        }
                    });

                }
            } else {
                // When isFrist is true, every row, including row 0, is selectable, and this branch
                // sets no text colour.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int i = 0; i < isClicks.size(); i++) {
                            isClicks.set(i, false);
                        }

                        isClicks.set(position, true);
                        notifyDataSetChanged();

                        mItemClickListener.onItemClick(v, (PayMoney) v.getTag());
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Replaces the list and rebuilds isClicks to the same size with nothing selected. It does not
     * notify the adapter, so the caller must refresh it. A null list throws at mDatas.size().
     */
    public void setDatas(List<PayMoney> mDatas) {
        this.datas = mDatas;
        isClicks.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            isClicks.add(false);
        }
    }

    /**
     * Forwards a click to the listener along with the view's PayMoney tag, but only when a
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(v, (PayMoney) v.getTag());
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, PayMoney data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView payment;
        TextView giveFee;
        private View view;

        private ViewHolder(View v) {
            super(v);
            view = v;
            // The inflated row is scaled by AutoUtils before its text views are looked up.
            AutoUtils.auto(v);
            payment = (TextView) v.findViewById(R.id.cus_payment);
            giveFee = (TextView) v.findViewById(R.id.cus_giveFee);
        }

        public View getView() {
            return view;
        }
    }


}

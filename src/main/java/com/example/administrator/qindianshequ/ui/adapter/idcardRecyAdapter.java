/*
 * Lists cards by their number and reports taps on a row to a callback given at construction. The
 * adapter itself is the click listener of every row view, and onBindViewHolder puts the card
 * number into the row's tag, so the callback learns which card was tapped from v.getTag().
 * setmData replaces the list without notifying, so the caller refreshes the view.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.IdCardManager;
import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class idcardRecyAdapter extends RecyclerView.Adapter<idcardRecyAdapter.idcardHolder> implements View.OnClickListener{

    private List<IdCardManager> mData;
    private Context mContext;

    public void setmData(List<IdCardManager> data) {
        this.mData = data;
    }

    public idcardRecyAdapter(Context context,OnItemClick onItemClick){
        // Starts with an empty list, so the count is zero until setmData is called; passing null
        // later also gives zero.
        mData = new ArrayList<>();
        mContext = context;
        mOnItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 :mData.size();
    }

    class idcardHolder extends RecyclerView.ViewHolder{

        private ImageView idcard_img;
        private TextView card_name;
        private TextView card_num;

        public idcardHolder(View v){
            super(v);
            AutoUtils.autoSize(v);
            idcard_img = (ImageView)v.findViewById(R.id.idcard_item_cardimg);
            card_name = (TextView)v.findViewById(R.id.idcard_item_cardname);
            card_num = (TextView)v.findViewById(R.id.idcard_item_cardnum);
        }
    }

    @Override
    public idcardHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.idcard_item,parent,false);
        idcardHolder holder = new idcardHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(idcardHolder holder, int position) {
        // Only the number is bound; the image and name views keep what the layout defines.
        holder.card_num.setText(mData.get(position).getCardNo());
        // Set on every bind so that a recycled row carries the number of the card it now shows.
        holder.itemView.setTag(mData.get(position).getCardNo());
    }

    public interface OnItemClick{
        void  onItemClick(View v);
    }

    private  OnItemClick mOnItemClick;

    @Override
    public void onClick(View v) {
        // With no callback, a tap does nothing.
        if(mOnItemClick != null){
            mOnItemClick.onItemClick(v);
        }
    }
}

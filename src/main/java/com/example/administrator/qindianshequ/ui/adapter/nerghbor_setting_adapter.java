/*
 * Lists a string array as single-choice rows and keeps one chosen row marked with a check image.
 * Clicks go through the adapter's own onClick, which moves the mark from the last chosen row view
 * to the clicked one and then tells the registered callback.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

public class nerghbor_setting_adapter extends RecyclerView.Adapter<nerghbor_setting_adapter.ViewHoler>
        implements View.OnClickListener {

    private Context mContext;
    /**
     * The row view that currently shows the check mark; null until the first click.
     */
    private View mView;
    private OnItemClick mOnItemClick;
    private String[] data = null;

    public nerghbor_setting_adapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClick {
        void onItemClick(View view);
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.nerghbor_setting_item, parent, false);
        view.setOnClickListener(this);
        // The tag holds a holder over the same row view, so onClick can reach that row's image
        // through v.getTag(); it finds the same child views as the holder returned below.
        view.setTag(new ViewHoler(view));
        return new ViewHoler(view);
    }

    @Override
    public void onBindViewHolder(nerghbor_setting_adapter.ViewHoler holder, int position) {
        holder.contentView.setText(data[position]);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Mark the clicked item as chosen and clear the mark on the previously chosen one
        if (mView == null) {
            ((ViewHoler) v.getTag()).chooseImg.setImageResource(R.mipmap.png_choose);
            this.mView = v;
        } else if ((mView != null) & (!(mView == v))) {
            ((ViewHoler) v.getTag()).chooseImg.setImageResource(R.mipmap.png_choose);
            ((ViewHoler) mView.getTag()).chooseImg.setImageBitmap(null);
            mView = v;
        }

        // Runs on every click, including a repeat click on the already chosen row, which changes
        // no image.
        if (mOnItemClick != null) {
            mOnItemClick.onItemClick(v);
        }
    }

    static class ViewHoler extends RecyclerView.ViewHolder {
        TextView contentView;
        ImageView chooseImg;

        /**
         * AutoUtils.auto scales the inflated row for the screen before its two children are looked
         * up by id.
         */
        public ViewHoler(View view) {
            super(view);
            AutoUtils.auto(view);
            contentView = (TextView) view.findViewById(R.id.nerghbor_setting_item_content);
            chooseImg = (ImageView) view.findViewById(R.id.nerghbor_setting_item_img);
        }
    }
}

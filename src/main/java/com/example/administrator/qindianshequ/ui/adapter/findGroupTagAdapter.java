/*
 * Shows a fixed grid of eight group tags, each made of an icon and a label drawn from two parallel
 * resource arrays. There is no data setter, and the row count comes from the label array's length.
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

public class findGroupTagAdapter extends RecyclerView.Adapter<findGroupTagAdapter.ViewHolder> {
    private Context mContext;

    public findGroupTagAdapter(Context context) {
        mContext = context;
    }

    /**
     * This array runs parallel to titleImg: index i in both arrays describes the same tag, so the
     * two must keep the same length and order, or onBindViewHolder will read past the end of
     * titleImg.
     */
    private int[] titleName = {R.string.png_eatting, R.string.png_car, R.string.png_fellow, R.string.png_son,
            R.string.png_shoot, R.string.png_manual, R.string.png_pet, R.string.png_travel};
    private int[] titleImg = {R.mipmap.png_eatting, R.mipmap.png_car,
            R.mipmap.png_fellow, R.mipmap.png_son,
            R.mipmap.png_shoot, R.mipmap.png_manual,
            R.mipmap.png_pet, R.mipmap.png_travel};


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed by the array, so this is 8 for the eight labels listed.
        return titleName.length;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes both arrays directly, and setText with an int loads a string
        // resource.
        holder.findgroupTagImg.setImageResource(titleImg[position]);
        holder.findgroupTagTxt.setText(titleName[position]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.findgroup_tag_item, parent, false);
        return new ViewHolder(view);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView findgroupTagImg;
        TextView findgroupTagTxt;

        ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            findgroupTagImg = (ImageView) view.findViewById(R.id.findgroup_tag_img);
            findgroupTagTxt = (TextView) view.findViewById(R.id.findgroup_tag_txt);
        }
    }
}

/*
 * Shows the avatars of a group's users as image items, loading each through the shared ImageLoader
 * with disk caching only. setData replaces the list and also builds the image options, so it has
 * to run before any bind that loads an image; no view is notified.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.qindianshequ.Model.groupUserModel;
import com.example.administrator.qindianshequ.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class mygroup_info_user_item extends RecyclerView.Adapter<mygroup_info_user_item.ViewHolder> {
    private Context mContext;
    private DisplayImageOptions options;

    private List<groupUserModel> data;
    public mygroup_info_user_item(Context context){
        mContext = context;
    }
    public void setData(List<groupUserModel> list){
        data = list;
        // The options are built here, not in the constructor, so they exist only after the first
        // setData.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
    }
    @Override
    public int getItemCount() {

        return data == null ? 0:data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.mygroup_info_user_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Images load only for positions 0 to 5; later positions are still counted and laid out
        // but start no load, so a list of 8 gives 8 items with 2 that get no avatar here.
        if(position<6) {
            if (data.get(position).getImageURL() != null) {
                ImageLoader.getInstance().displayImage(data.get(position).getImageURL(), holder.Img, options);
            }
        }
    }

     static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView Img;
        public ViewHolder(View v){
            super(v);
            AutoUtils.autoSize(v);
            Img = (ImageView)v.findViewById(R.id.mygroup_info_user_item_img);
        }
    }
}

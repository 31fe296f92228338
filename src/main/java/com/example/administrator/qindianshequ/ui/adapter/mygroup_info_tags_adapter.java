/*
 * Shows an array of tag strings, one per row, with no click handling. setData swaps the array
 * without notifying the view, and a null array shows no rows.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

public class mygroup_info_tags_adapter extends RecyclerView.Adapter<mygroup_info_tags_adapter.ViewHolder> {
    private Context mContext;
    private String[] data;

    public void setData(String[] data) {
        this.data = data;
    }

    public mygroup_info_tags_adapter(Context context){
        mContext = context;
    }
    @Override
    public int getItemCount() {

        return data == null ?0:data.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.mygroup_tags_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each row shows the string at its index as it is, so the array's order is the display
        // order.
        holder.tagname.setText(data[position]);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tagname;
        private ViewHolder(View v){
            super(v);
            // This holder calls AutoUtils.auto on the row, not autoSize as the other holders in
            // this package do.
            AutoUtils.auto(v);
            tagname = (TextView)v.findViewById(R.id.mygroup_tags_txt);
        }
    }
}

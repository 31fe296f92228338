/*
 * Lists communities by name and address and reports taps through an optional listener. setData
 * replaces the backing list without notifying the RecyclerView, so callers trigger the refresh
 * themselves. With no data set, the adapter shows zero rows.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.CommunityModel;
import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

//小区Adapter
public class CommunityListAdapter extends RecyclerView.Adapter<CommunityListAdapter.listViewHolder> {

    /**
     * Backing list; null until setData is called, and getItemCount reports 0 while it is null.
     */
    private ArrayList<CommunityModel.Community> arrayList;
    private CommunityListAdapter.onSearchItemClickListener onSearchItemClickListener;
    private Context context;

    public CommunityListAdapter(Context context) {
        this.context = context;
    }

    public void setOnSearchItemClickListener(onSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public interface onSearchItemClickListener {
        void onItemClick(int position);
    }

    public void setData(List<CommunityModel.Community> data) {
        // Keeps the caller's list object after casting it to ArrayList, so later changes the
        // caller makes to it appear at the next bind.
        this.arrayList = (ArrayList<CommunityModel.Community>) data;
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Delegates to the default, so all rows share one view type and one holder kind.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public listViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false);
        return new listViewHolder(view);
    }


    @Override
    public void onBindViewHolder(listViewHolder holder, final int position) {
        holder.search_name.setText(arrayList.get(position).getCommunityName());
        holder.search_address.setText(arrayList.get(position).getAddress());
        // The community name is stored as the row's tag, so code holding only the row view can
        // read it back.
        holder.itemView.setTag(arrayList.get(position).getCommunityName());
        // A new listener is attached on every bind and captures that bind's position. A tap calls
        // onItemClick with that index only when a listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchItemClickListener != null) {
                    onSearchItemClickListener.onItemClick(position);
                }

            }
        });
    }

    static class listViewHolder extends RecyclerView.ViewHolder {
        private TextView search_name;
        private TextView search_address;

        public listViewHolder(View itemView) {
            super(itemView);
            // Scales the row's dimensions with AutoUtils before the child views are looked up.
            AutoUtils.autoSize(itemView);
            search_name = (TextView) itemView.findViewById(R.id.search_name);
            search_address = (TextView) itemView.findViewById(R.id.search_address);

        }
    }
}

/*
 * Lists groups with an icon, name, tags and member count, and hands row taps to a callback set
 * through setmOnItemClick. The whole group model is stored in each row's tag, so the tap handler
 * can read the group straight from the clicked view. setData appends once a list is held and
 * clearData drops it; neither notifies the RecyclerView, so the caller refreshes it.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.mygroupModel;
import com.example.administrator.qindianshequ.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class mygroupAdapter extends RecyclerView.Adapter<mygroupAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private List<mygroupModel> data;
    private DisplayImageOptions options;
    public mygroupAdapter(Context context) {
        mContext = context;
        // Memory caching is off and disk caching is on, so group icons are kept on disk but not in
        // memory.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
    }
    /**
     * The first call adopts the passed list itself; later calls append into it, e.g. pages of 10
     * and 5 give 15 rows.
     */
    public void setData(List<mygroupModel> list){
        if(data == null){
            data = list;
        }else{
            data.addAll(list);
        }
    }
    public void setmOnItemClick(OnItemClick onItemClick){
        mOnItemClick = onItemClick;
    }

    public int getItemCount(){
        return data == null ? 0:data.size();
    }
    public void clearData(){
        // After this the count is zero and the next setData adopts its list instead of appending.
        data = null;
    }
    @Override
    public void onClick(View v) {
        if(mOnItemClick!=null){
            mOnItemClick.onItemClick(v);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView mygroupUserimg;
        TextView mygroupNike;
        TextView mygroupUsersay;
        TextView mygroupStation;
        ImageView mygroup_usersay_img;

        ViewHolder(View v){
            super(v);
            AutoUtils.autoSize(v);
            mygroupUserimg=(CircleImageView)v.findViewById(R.id.mygroup_userimg);
            mygroupNike = (TextView)v.findViewById(R.id.mygroup_nike);
            mygroupUsersay =(TextView) v.findViewById(R.id.mygroup_usersay);
            mygroupStation =(TextView)v.findViewById(R.id.mygroup_station);
            mygroup_usersay_img = (ImageView)v.findViewById(R.id.mygroup_usersay_img);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mygroupNike.setText(data.get(position).getNames());
        // Tags arrive comma-separated and are shown space-separated, so "a,b" becomes "a b". An
        // empty-tag row hides these views, as the layout does, also on a recycled row.
        if(!TextUtils.isEmpty(data.get(position).getTags())) {
            holder.mygroupUsersay.setText(data.get(position).getTags().replaceAll(",", " "));
            holder.mygroup_usersay_img.setVisibility(View.VISIBLE);
            holder.mygroupUsersay.setVisibility(View.VISIBLE);
        } else {
            holder.mygroup_usersay_img.setVisibility(View.GONE);
            holder.mygroupUsersay.setVisibility(View.GONE);
        }

        // A null icon URL starts no load and leaves the image view as it is.
        if(data.get(position).getIco()!=null){
            ImageLoader.getInstance().displayImage(data.get(position).getIco(),holder.mygroupUserimg,options);
        }
        // The member count gets a 人 suffix, so 12 shows as "12人".
        holder.mygroupStation.setText(data.get(position).getNum().toString() +"人");
        // The full model is stored rather than an id, so the click handler gets every field of the
        // tapped group.
        holder.itemView.setTag(data.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View v = LayoutInflater.from(mContext).inflate(R.layout.mygroup_item,parent,false);
       // Each row's tap is routed through this adapter's onClick.
       v.setOnClickListener(this);
       return new ViewHolder(v);
    }

    public interface OnItemClick{
        void onItemClick(View v);
    }

    private OnItemClick mOnItemClick;

}

/*
 * Lists neighbours with an avatar, nickname, sex icon and online state, and forwards row taps to a
 * callback set through setmOnItemSelect. Avatars load through the shared ImageLoader with disk
 * caching only. setData appends once a list is held, while clearData drops the list and notifies
 * the view; each row's tag holds the neighbour's id for the tap handler.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.nerghborModel;
import com.example.administrator.qindianshequ.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class myNerghborAdapter extends RecyclerView.Adapter<myNerghborAdapter.myNerghborHolder> implements View.OnClickListener{
    private Context mContext;
    private List<nerghborModel> data;
    private DisplayImageOptions options;
    public myNerghborAdapter(Context context){
        mContext = context;
        // Memory caching is off and disk caching is on, so loaded avatars are kept on disk but not
        // in memory.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
    }
    public void setmOnItemSelect(OnItemSelect onItemSelect){
        mOnItemSelect = onItemSelect;
    }
    /**
     * The first call adopts the passed list and later calls append into it, in both cases without
     * notifying the view.
     */
    public void setData(List<nerghborModel>list){
        if(data  == null){
            data = list;
        }else{
            data.addAll(list);
        }

    }

    public void clearData(){
        data = null;
        // Notifies at once so the list shows empty; getItemCount then returns 0.
        notifyDataSetChanged();
    }
    public int getItemCount(){
        return data == null ? 0: data.size();
    }
    static class myNerghborHolder extends RecyclerView.ViewHolder{
        ImageView user_img;
        TextView user_nike;
        ImageView user_sex;
        ImageView user_say_img;
        TextView user_say;
        TextView user_station;

        public myNerghborHolder(View v){
            super(v);
            AutoUtils.autoSize(v);
            user_img =(ImageView)v.findViewById(R.id.myneighbor_userimg);
            user_nike = (TextView)v.findViewById(R.id.mynerghbor_nike);
            user_sex =(ImageView)v.findViewById(R.id.mynerghbor_sex);
            user_say_img = (ImageView)v.findViewById(R.id.myneighbor_usersay_img);
            user_say = (TextView)v.findViewById(R.id.myneighbor_usersay);
            user_station = (TextView)v.findViewById(R.id.myneighbor_station);
        }

    }

    @Override
    public void onBindViewHolder(myNerghborHolder holder, int position) {
       // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
       // reuse by other rows.
       holder.setIsRecyclable(false);
        if(data != null){
            holder.itemView.setTag(data.get(position).getId());
            // With no URL no load is started and the avatar view keeps what it already shows.
            if(data.get(position).getImageURL()!= null) {
                ImageLoader.getInstance().displayImage(data.get(position).getImageURL(), holder.user_img, options);
            }
            holder.user_nike.setText(data.get(position).getNike());
            // "1" sets the male icon and "2" the female icon; any other value leaves the sex icon
            // unchanged.
            if(data.get(position).getSex().equals("1")){
                holder.user_sex.setImageResource(R.mipmap.png_sex_man);
            }else if(data.get(position).getSex().equals("2")) {
                holder.user_sex.setImageResource(R.mipmap.png_sex_women);
            }
                // The saying icon and text are hidden on every row, whatever the data holds.
                holder.user_say_img.setVisibility(View.GONE);
                holder.user_say.setVisibility(View.GONE);
            // Only status "1" counts as online and uses the selected colour; every other value
            // shows offline in grey.
            if(data.get(position).getStatus().equals("1")) {
                holder.user_station.setText("在线");
                holder.user_station.setTextColor(mContext.getResources().getColor(R.color.colorBtnSelect));
            }else{
                holder.user_station.setText("离线");
                holder.user_station.setTextColor(mContext.getResources().getColor(R.color.colorGrayTxt));
            }


    }
    }

    @Override
    public myNerghborHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v =LayoutInflater.from(mContext).inflate(R.layout.mynerghbor_item,parent,false);
        // Each row's tap is routed through this adapter's onClick.
        v.setOnClickListener(this);
        return new myNerghborHolder(v);
    }

    @Override
    public void onClick(View v) {
        if(mOnItemSelect!=null){
            mOnItemSelect.onItemSelect(v);
        }
    }
    public interface OnItemSelect{
        void onItemSelect(View v);
    }
    private OnItemSelect mOnItemSelect;
}

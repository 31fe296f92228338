/*
 * Builds a grid of charging-station ports for a BaseAdapter view, each cell labelled
 * stationID-stationPort, and lets the user pick one. getView inflates a new cell on every call,
 * stores the cell's holder and its stationModel as keyed tags, and hides any cell whose net or
 * station status is "0". A tap moves the selected look (check mark, selected icon, white text)
 * from the holder remembered in seleView to the tapped one. It then calls OnItemClick with the
 * tapped view, whose tag_sec tag lets the caller recover the stationModel.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.stationModel;
import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class gridAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts empty; setData may replace it with null, which getCount treats as zero cells.
     */
    private List<stationModel> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Holder of the currently selected cell, which is null until the first tap.
     */
    private gridHolder seleView;
    public gridAdapter(Context context, OnItemClick mOnItemClick) {
        mContext = context;
        this.mOnItemClick = mOnItemClick;
    }


    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the grid.
     */
    public void setData(List<stationModel> data) {
        this.mData = data;
    }

    public  List<stationModel> getmData (){

        return mData;

    }

    public interface OnItemClick {
        void onItemClick(View v);
    }

    private OnItemClick mOnItemClick;


    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are reached through the tag_sec tag on each cell rather than through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new cell and starts it in the unselected
        // look.
        View view = LayoutInflater.from(mContext).inflate(R.layout.newcharge_item,null);
        gridHolder holder= new gridHolder(view);
        view.setTag(R.id.tag_first,holder);
        view.setTag(R.id.tag_sec,mData.get(position));
        // The view id is set to the position, so the third cell gets id 2.
        view.setId(position);
        holder.text_num.setText(mData.get(position).getStationID()+"-"+mData.get(position).getStationPort());


        holder.img_choose.setVisibility(View.GONE);
        holder.img_station.setImageResource(R.mipmap.png_newcharge_item);
        holder.text_num.setTextColor(Color.GRAY);

        // hide the port when either its network status or its station status is "0"
        boolean netStatusZero = mData.get(position).getStationNetStatus().equals("0");
        boolean stationStatusZero = mData.get(position).getStationStatus().equals("0");
        if (netStatusZero|stationStatusZero){
            view.setVisibility(View.GONE) ;
        }
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Reads back the holder that getView stored under tag_first.
        gridHolder tapped = (gridHolder) v.getTag(R.id.tag_first);

        // On the first tap, the tapped cell is selected without deselecting anything; tapping the
        // already selected cell later changes nothing.
        if (seleView==null){

            tapped.img_choose.setVisibility(View.VISIBLE);
            tapped.img_station.setImageResource(R.mipmap.png_newcharge_select);
            tapped.text_num.setTextColor(Color.WHITE);
            seleView=tapped;
        }else {
            if (seleView!=null && seleView!=tapped){

                // Selects the tapped cell, restores the previous cell's grey look, and then
                // remembers the tapped holder as the selection.
                tapped.img_choose.setVisibility(View.VISIBLE);
                tapped.img_station.setImageResource(R.mipmap.png_newcharge_select);
                tapped.text_num.setTextColor(Color.WHITE);

                seleView.img_choose.setVisibility(View.GONE);
                seleView.img_station.setImageResource(R.mipmap.png_newcharge_item);
                seleView.text_num.setTextColor(Color.GRAY);

                seleView=tapped;
            }
        }
        // Both operands are evaluated. seleView equals tapped by this point, so the listener is
        // called exactly when mOnItemClick is set.
        if (mOnItemClick!=null|seleView!=tapped){
            mOnItemClick.onItemClick(v);
        }

    }

    private class gridHolder{
        ImageView  img_station  ;
        ImageView  img_choose ;
        TextView text_num ;
        public gridHolder(View view ){
            AutoUtils.autoSize(view);
         img_station =  (ImageView) view.findViewById(R.id.newcharge_item_station);
         img_choose = (ImageView) view.findViewById(R.id.newcharge_item_choose);
         text_num = (TextView) view.findViewById(R.id.newcharge_item_num);
        }

    }
}

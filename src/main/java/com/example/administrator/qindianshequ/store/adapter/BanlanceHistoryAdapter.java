/*
 * Shows balance records in a RecyclerView, one row per record with its creation time, amount and
 * content. Callers fill the list with setData or addData and empty it with clearData. None of
 * these notifies the RecyclerView, so the caller must call notifyDataSetChanged or a related
 * method afterwards. onBindViewHolder reads the record at the bound position and writes it into
 * the three TextViews that the holder looked up once, when the row was inflated.
 */
package com.example.administrator.qindianshequ.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.model.BanlanceModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BanlanceHistoryAdapter extends RecyclerView.Adapter<BanlanceHistoryAdapter.buyhistoryHolder> {
    private Context  mContext;
    /**
     * Null until data is supplied; getItemCount counts null as zero rows.
     */
    private List<BanlanceModel> data=null;
    public BanlanceHistoryAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setData(List<BanlanceModel> data) {
        this.data = data;
    }

    /**
     * When no list is held yet, the caller's own list object is kept, so later addData calls
     * append into that same object.
     */
    public void addData(List<BanlanceModel> data) {
        if (this.data==null) {
            this.data=data;
        } else {
            this.data.addAll(data);
        }
    }

    //删数据
    public void clearData() {
        // Set to null rather than to an empty list, so the next addData adopts the caller's list
        // again.
        this.data = null;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Deferring to the base class gives every row the same view type, 0.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The base class returns RecyclerView.NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public buyhistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still supplies the layout params.
        return new buyhistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.buyhistory_recy_item,parent,false));
    }

    @Override
    public void onBindViewHolder(buyhistoryHolder holder, int position) {
        // The time is written for every row, whatever its type.
        holder.time.setText(data.get(position).getCreated());
        // For any other type, money and station keep what a recycled row last showed, unless the
        // label below applies.
        switch (data.get(position).getType()) {
            case 0:
                holder.money.setText(""+data.get(position).getMoney());
                holder.station.setText(data.get(position).getContent());
                break;
            case 1:
                holder.money.setText(""+data.get(position).getMoney());
                holder.station.setText(data.get(position).getContent());
                break;
            case 2:
                holder.money.setText(""+data.get(position).getMoney());
                holder.station.setText(data.get(position).getContent());
                break;
            case 3:
                holder.money.setText(""+data.get(position).getMoney());
                holder.station.setText(data.get(position).getContent());
                break;
            case 4:
                holder.money.setText(""+data.get(position).getMoney());
                holder.station.setText(data.get(position).getContent());
                break;
        }
        // Content must be non-null here. Set after the switch, so the label stays whatever the
        // type.
        if ("".equals(""+data.get(position).getMoney())&&data.get(position).getContent().equals("")){
            holder.money.setText("积分充电");
        }
    }

    class buyhistoryHolder extends RecyclerView.ViewHolder{
        private TextView time;
        private TextView money;
        private TextView station;
        public buyhistoryHolder(View itemView) {
            super(itemView);
            // Runs the AutoLayout sizing on the inflated row before its child views are looked up.
            AutoUtils.autoSize(itemView);
            time = (TextView) itemView.findViewById(R.id.buyhistory_recy_time);
            money = (TextView) itemView.findViewById(R.id.buyhistory_recy_money);
            station = (TextView) itemView.findViewById(R.id.buyhistory_recy_station);
        }
    }
}

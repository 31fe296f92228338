/*
 * Shows account history records, each as a date, a signed amount and a description picked by the
 * record's type. The list is held by reference: setData replaces it, addData appends into the
 * current list or adopts the passed one when none is held, and clearData drops it so the count
 * becomes zero. None of these methods notifies the RecyclerView, so the caller must refresh it
 * after changing data.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.history_model;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class historyAdapter extends RecyclerView.Adapter<historyAdapter.buyhistoryHolder>{

    private Context mContext;
    private List<history_model> data = null;
    public historyAdapter(Context context){
        mContext = context;
    }
    public void setData(List<history_model> list){
        data = list;
    }
    /**
     * With no list held yet, the passed list itself becomes the backing list, so later appends
     * also go into the caller's list.
     */
    public void addData(List<history_model> list){
        if(data ==null){
            data = list;
        }else{
            data.addAll(list);
        }

    }
    public void clearData(){
        // After this, the next addData adopts its argument instead of appending to it.
        data = null;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data is set.
        return data!=null?data.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public buyhistoryHolder onCreateViewHolder(final ViewGroup parent,int viewType){
        View v = LayoutInflater.from(mContext).inflate(R.layout.buyhistory_recy_item,parent,false);
        return new buyhistoryHolder(v);
    }
    @Override
    public void onBindViewHolder(final buyhistoryHolder holder,final int position){
        holder.time.setText(DataUtils.getDateToString(data.get(position).getCreated()));
        // Type 2 is the only one shown with a plus sign. Type 5 is shown in points at ten per
        // money unit, so 1.50 shows as "-15.00积分". Types not listed here, such as 4, show the
        // amount without a sign and the content.
        switch (data.get(position).getType()) {
            case 0:
                // Every case prints two decimals, so an amount of 12.5 here shows as "-12.50".
                holder.money.setText(String.format("-%.2f",data.get(position).getMoney()));
                holder.station.setText(data.get(position).getContent());
                break;
            case 1:
                holder.money.setText(String.format("-%.2f",data.get(position).getMoney()));
                holder.station.setText(data.get(position).getContent() +"--充电");
                break;
            case 2:
                holder.money.setText(String.format("+%.2f",data.get(position).getMoney()));
                holder.station.setText(data.get(position).getContent() +"--充值");
                break;
            case 3:
                holder.money.setText(String.format("-%.2f",data.get(position).getMoney()));
                holder.station.setText(data.get(position).getContent() +"--别人给我充电");
                break;
            case 5:
                holder.money.setText(String.format("-%.2f",data.get(position).getMoney()*10)+"积分");
                holder.station.setText("积分充电");
                break;
            case 8:
                holder.money.setText(String.format("-%.2f",data.get(position).getMoney()));
                // Type 8 ignores the record's content and always shows the same fixed label.
                holder.station.setText("钱包支付"+"(充电安)");
                break;
            default:
                holder.money.setText(String.format("%.2f",data.get(position).getMoney()));
                holder.station.setText(data.get(position).getContent());
                break;
        }
    }
    class buyhistoryHolder extends RecyclerView.ViewHolder{
        private TextView time,money,station;
        public buyhistoryHolder(final View v){
            super(v);
            // The row is scaled before the three text views are looked up, and the lookups happen
            // once per inflated row.
            AutoUtils.autoSize(v);
            time = (TextView)v.findViewById(R.id.buyhistory_recy_time);
            money = (TextView)v.findViewById(R.id.buyhistory_recy_money);
            station =(TextView)v.findViewById(R.id.buyhistory_recy_station);
        }
    }
}

/*
 * Shows system messages with a time, a fixed sender label, a title, a body and a fixed icon, and
 * passes long presses to a callback set through setmOnItemLongClick. The adapter is the long-click
 * listener of every row it inflates, and the handler finds the pressed message through the row tag
 * that onBindViewHolder fills with the message id. setData appends once a list is held, so
 * clearData has to run first to replace it; neither method notifies the RecyclerView.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.systemMsgModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class messageListAdapter extends RecyclerView.Adapter<messageListAdapter.listViewHolder> implements View.OnLongClickListener{

    private List<systemMsgModel> data;
    private Context context;

    public messageListAdapter(Context context) {
        this.context = context;
    }

    public List<systemMsgModel> getData() {
        return data;
    }

    /**
     * The first call adopts the passed list itself and later calls add into it, so two pages of 10
     * give 20 rows.
     */
    public void setData(List<systemMsgModel> data) {
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
    }

    public void setmOnItemLongClick(OnItemLongClick mOnItemLongClick) {
        this.mOnItemLongClick = mOnItemLongClick;
    }

    public void clearData(){
        data = null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0:data.size();
    }

    /**
     * Every item reports the same id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

      static class listViewHolder extends RecyclerView.ViewHolder {
        TextView message_time;
        TextView message_Title;
        TextView message_content;
        TextView message_sendName;
        ImageView message_img;

        public listViewHolder(View v) {
            super(v);
            AutoUtils.autoSize(v);
            message_time = (TextView) v.findViewById(R.id.message_item_time);
            message_sendName = (TextView) v.findViewById(R.id.message_sendName);
            message_Title = (TextView) v.findViewById(R.id.message_title);
            message_content = (TextView) v.findViewById(R.id.message_content);
            message_img = (ImageView) v.findViewById(R.id.message_item_img);
        }
    }

        @Override
        public void onBindViewHolder(final listViewHolder holder, final int position) {
            holder.message_time.setText(DataUtils.getDateToString(data.get(position).getCreated()));
            holder.message_sendName.setText("系统消息");
            holder.message_Title.setText(data.get(position).getTitle());
            holder.message_content.setText(data.get(position).getMsg());
            // The same icon is set on every row, whatever the message.
            holder.message_img.setImageResource(R.mipmap.png_pay_wx);
            // The tag holds the message id for the long-click handler, and the view id is
            // overwritten with the position as it was at bind time.
            holder.itemView.setTag(data.get(position).getId());
            holder.itemView.setId(position);

        }

        @Override
        public listViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            View v = LayoutInflater.from(context).inflate(R.layout.message_lv_item, parent, false);
            // Each row's long press is routed through this adapter's onLongClick.
            v.setOnLongClickListener(this);
            return new listViewHolder(v);
        }


    private OnItemLongClick mOnItemLongClick;
    public interface OnItemLongClick{
        void onItemLongClick(View v);
    }

    @Override
    public boolean onLongClick(View v) {
        // The press is consumed only when a callback is set; with none, returning false lets the
        // view handle it in other ways.
        if(mOnItemLongClick != null){
            mOnItemLongClick.onItemLongClick(v);
            return true;
        }   else{
            return false;
        }
    }
}

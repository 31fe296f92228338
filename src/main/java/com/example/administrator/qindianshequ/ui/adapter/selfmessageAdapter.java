/*
 * Shows pending requests to join a group, each an applyGroup with time, nickname, avatar and note,
 * plus agree and disagree buttons per row. Button presses go to an AgreeInGroup callback with the
 * pressed button, whose tag carries the row's applyGroup; the owner can then act on it and drop it
 * with removeDate, which redraws the list.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.applyGroup;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class selfmessageAdapter extends RecyclerView.Adapter<selfmessageAdapter.ViewHolder> {

    private Context mContext;
    private List<applyGroup> datas;
    private DisplayImageOptions options;
    private AgreeInGroup mAgreenInGroup;

    /**
     * Removes the first element equal to item and redraws every row; expects setDatas to have been
     * called first, since datas starts out null.
     */
    public void removeDate(applyGroup item) {
        datas.remove(item);
        this.notifyDataSetChanged();
    }

    public void setmAgreenInGroup(AgreeInGroup mAgreenInGroup) {
        this.mAgreenInGroup = mAgreenInGroup;
    }

    public void setDatas(List<applyGroup> datas) {
        // The previous list is emptied before the new one replaces it, so any other holder of that
        // list sees it emptied.
        if (this.datas != null) {
            this.datas.clear();
        }
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public interface AgreeInGroup {
        void agree(View view);

        void disagree(View view);
    }

    public selfmessageAdapter(Context context) {
        this.mContext = context;
        // Avatars are cached on disk but not in memory; these options are passed to every avatar
        // load below.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public selfmessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selfmessage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(selfmessageAdapter.ViewHolder holder, int position) {
        //时间
        holder.TimeTxt.setText(DataUtils.getDateToString(datas.get(position).getCreated()));
        //主人姓名
        holder.NameTxt.setText(datas.get(position).getNick());
        //头像
        if (!TextUtils.isEmpty(datas.get(position).getImageUrl())) {
            ImageLoader.getInstance().displayImage(datas.get(position).getImageUrl(), holder.IcoImg, options);
        }
        //附言
        holder.discTxt.setText(datas.get(position).getReason());

        // Both buttons carry this row's applyGroup so the callback can read it with view.getTag(),
        // for example to pass it to removeDate.
        holder.agreenBtn.setTag(datas.get(position));
        holder.disagreenBtn.setTag(datas.get(position));
        // New listeners are attached on each bind; they read mAgreenInGroup only when pressed, so
        // a callback set after binding still gets the click.
        holder.agreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAgreenInGroup != null) {
                    mAgreenInGroup.agree(view);
                }
            }
        });
        holder.disagreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAgreenInGroup != null) {
                    mAgreenInGroup.disagree(view);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView TimeTxt;
        TextView NameTxt;
        CircleImageView IcoImg;
        TextView TypeTxt;
        TextView discTxt;
        Button agreenBtn;
        Button disagreenBtn;
        TextView statusTxt;

        /**
         * AutoUtils.auto scales the row for the screen; the child views are then looked up once by
         * id and kept for every later bind.
         */
        public ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            TimeTxt = (TextView) view.findViewById(R.id.selfmessage_time);
            NameTxt = (TextView) view.findViewById(R.id.selfmessage_name);
            IcoImg = (CircleImageView) view.findViewById(R.id.selfmessage_ico);
            TypeTxt = (TextView) view.findViewById(R.id.selfmessage_type);
            agreenBtn = (Button) view.findViewById(R.id.selfmessage_agreen);
            disagreenBtn = (Button) view.findViewById(R.id.selfmessage_disagreen);
            discTxt = (TextView) view.findViewById(R.id.selfmessage_desc);
            statusTxt = (TextView) view.findViewById(R.id.selfmessage_status);
        }
    }
}

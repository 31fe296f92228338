/*
 * Lists neighbour groups, flattened from nerghborGroupModel entries and placed under sticky
 * community headers. setDatas appends each entry's non-null inner list to groupDatas in order.
 * getHeaderId gives each row's communityId for the sticky-headers library, and the header text
 * comes from that row's communityName. Each row shows a name, tags, an icon loaded by Universal
 * Image Loader and a member count. Each row is tagged with its group id, and its clicks go through
 * the adapter to OnitemClick.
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

import com.example.administrator.qindianshequ.Model.nerghborGroupInfoModel;
import com.example.administrator.qindianshequ.Model.nerghborGroupModel;
import com.example.administrator.qindianshequ.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class findgroupRecyGroupAdapter extends RecyclerView.Adapter<findgroupRecyGroupAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<findgroupRecyGroupAdapter.HeaderHolder>, View.OnClickListener {


    private Context mContext;
    /**
     * The flattened rows, which both the item callbacks and the header callbacks index by
     * position.
     */
    private List<nerghborGroupInfoModel> groupDatas = new ArrayList<>();
    private List<nerghborGroupModel> datas;
    private DisplayImageOptions options;

    public findgroupRecyGroupAdapter(Context context) {
        mContext = context;
        // Icons are cached on disk only, not in memory.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
    }

    private OnitemClick mOnitemClick;

    public void setmOnitemClick(OnitemClick onitemClick) {
        mOnitemClick = onitemClick;
    }


    /**
     * groupDatas is appended to and never cleared here, so a second call adds its rows after the
     * ones already held. Rows come only from groupDatas, not from the stored outer list, and a
     * null argument throws at datas.size().
     */
    public void setDatas(List<nerghborGroupModel> datas) {
        this.datas = datas;

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getList() != null) {
                groupDatas.addAll(datas.get(i).getList());
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if (mOnitemClick != null) {
            mOnitemClick.onItemClick(v);
        }
    }

    public interface OnitemClick {
        void onItemClick(View v);
    }

    @Override
    public int getItemCount() {
        return groupDatas == null ? 0 : groupDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getHeaderId(int position) {

        // The row's communityId serves as its header id, so rows are grouped under a header by
        // that id.
        return groupDatas.get(position).getCommunityId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.findgroup_recy_head, viewGroup, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewHolder, int position) {
        viewHolder.headerTxt.setText(String.valueOf(groupDatas.get(position).getCommunityName()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mygroup_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder is marked non-recyclable, so it is not reused once it scrolls away; the tag
        // views below are only ever switched to visible, never reset.
        holder.setIsRecyclable(false);
        holder.mygroupNike.setText(groupDatas.get(position).getNames());


        // Comma-separated tags are shown separated by spaces, so "a,b" becomes "a b"; when tags
        // are empty, the tag views keep their layout visibility.
        if (!TextUtils.isEmpty(groupDatas.get(position).getTags())) {
            holder.mygroupUsersay.setText(groupDatas.get(position).getTags().replaceAll(",", " "));
            holder.mygroup_usersay_img.setVisibility(View.VISIBLE);
            holder.mygroupUsersay.setVisibility(View.VISIBLE);
        }
        if (groupDatas.get(position).getIco() != null) {
            ImageLoader.getInstance().displayImage(groupDatas.get(position).getIco(), holder.mygroupUserimg, options);

        }

        // The member count gets the 人 suffix, so 12 shows "12人".
        holder.mygroupStation.setText(String.valueOf(groupDatas.get(position).getNum()) + "人");

        // The group id is stored as the tag, and the click callback can read it from the view
        // passed to it.
        holder.itemView.setTag(groupDatas.get(position).getId());
        holder.itemView.setOnClickListener(this);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        TextView headerTxt;

        HeaderHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            headerTxt = (TextView) view.findViewById(R.id.findgroup_recy_head);
        }


    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mygroupUserimg;
        TextView mygroupNike;
        TextView mygroupUsersay;
        TextView mygroupStation;
        ImageView mygroup_usersay_img;


        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);

            mygroupUserimg = (CircleImageView) view.findViewById(R.id.mygroup_userimg);
            mygroupNike = (TextView) view.findViewById(R.id.mygroup_nike);
            mygroupUsersay = (TextView) view.findViewById(R.id.mygroup_usersay);
            mygroupStation = (TextView) view.findViewById(R.id.mygroup_station);
            mygroup_usersay_img = (ImageView) view.findViewById(R.id.mygroup_usersay_img);

        }
    }
}

/*
 * Shows the members of a group in a RecyclerView, one row per groupUserModel, with avatar,
 * nickname and sex icon, a '我' label on the logged-in user's own row, and two marks on the
 * founder's row. The owner sets the list, the founder id and a click callback; every row view
 * shares this adapter as its click listener, and the member id stored as the row's tag tells rows
 * apart.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.groupUserModel;
import com.example.administrator.qindianshequ.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class mygroup_user_all_adapter extends RecyclerView.Adapter<mygroup_user_all_adapter.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private OnItemClick mOnItemClick;
    private List<groupUserModel> datas;
    private DisplayImageOptions options;
    /**
     * Compared against each member id in onBindViewHolder; while it is null, no row gets the
     * founder marks.
     */
    private String founderId;

    public mygroup_user_all_adapter(Context context) {
        this.mContext = context;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public void setDatas(List<groupUserModel> datas) {
        this.datas = datas;
    }

    public void setFounderId(String founderId) {
        this.founderId = founderId;
    }

    public interface OnItemClick {
        void onItemClick(View view);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no rows are requested before setDatas is
        // called.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public mygroup_user_all_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mygroup_user_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mygroup_user_all_adapter.ViewHolder holder, int position) {
        // Rows are kept out of the recycling pool because the code below only sets the self label
        // and founder marks when they match and never clears them; a reused holder could otherwise
        // keep another member's marks.
        holder.setIsRecyclable(false);
        if (datas.get(position).getImageURL() != null) {
            ImageLoader.getInstance().displayImage(datas.get(position).getImageURL(), holder.mygroupUserItemImg);
        }
        holder.mygroupUserItemName.setText(datas.get(position).getNick());
        // Sex "1" picks the male icon and "2" the female one; any other value leaves the icon as
        // the layout set it, and a null sex throws here.
        if (datas.get(position).getSex().equals("1")) {
            holder.mygroupUserItemSex.setImageResource(R.mipmap.png_sex_man);
        } else if (datas.get(position).getSex().equals("2")) {
            holder.mygroupUserItemSex.setImageResource(R.mipmap.png_sex_women);
        }
        // Needs a logged-in model in userInfoIntance; the row whose id equals that model's id is
        // labelled as the viewer's own.
        if (datas.get(position).getId().equals(userInfoIntance.getInstance().getmLoginModel().getId())) {
            holder.mygroupUserItemSelf.setText("我");
        }
        if (datas.get(position).getId().equals(founderId)) {
            holder.mygroupUserItemTag.setVisibility(View.VISIBLE);
            holder.mygroupUserItemAdmin.setVisibility(View.VISIBLE);
        }
        // onClick hands this view to the callback, which can read the member id back from the tag.
        holder.itemView.setTag(datas.get(position).getId());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClick != null) {
            mOnItemClick.onItemClick(v);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mygroup_user_item_img)
        CircleImageView mygroupUserItemImg;
        @Bind(R.id.mygroup_user_item_tag)
        TextView mygroupUserItemTag;
        @Bind(R.id.mygroup_user_item_name)
        TextView mygroupUserItemName;
        @Bind(R.id.mygroup_user_item_sex)
        ImageView mygroupUserItemSex;
        @Bind(R.id.mygroup_user_item_self)
        TextView mygroupUserItemSelf;
        @Bind(R.id.mygroup_user_item_admin)
        ImageView mygroupUserItemAdmin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }
}

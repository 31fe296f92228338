/*
 * Lists HealthModel titles, and each row's tag holds the item's H5URL. The adapter itself is the
 * click listener for every row and passes the clicked view to the OnRecyItemClick callback, which
 * can read the URL from the tag. setData, clearData and addData change the list but never notify
 * the adapter, so callers must refresh it themselves.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.HealthModel;
import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class changAdapter extends RecyclerView.Adapter<changAdapter.changHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * A null list means there are no rows, and getItemCount returns 0.
     */
    List<HealthModel> data = null;

    public changAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<HealthModel> data) {
        this.data = data;
    }

    public void clearData() {
        this.data = null;
    }

    /**
     * When no list is held, m itself becomes the list, so later addData calls append into that
     * same list object; otherwise m's items are appended to the current list.
     */
    public void addData(List<HealthModel> m) {
        if (data == null) {
            data = m;
        } else {
            data.addAll(m);
        }
    }


    /**
     * A click is forwarded only when a callback has been set with setmOnRecyItemClick.
     */
    @Override
    public void onClick(View v) {
        if (mOnRecyItemClick != null) {
            mOnRecyItemClick.onRecyItemClick(v);
        }
    }

    public interface OnRecyItemClick {
        void onRecyItemClick(View v);
    }

    protected changAdapter.OnRecyItemClick mOnRecyItemClick;

    public void setmOnRecyItemClick(changAdapter.OnRecyItemClick mOnRecyItemClick) {
        this.mOnRecyItemClick = mOnRecyItemClick;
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
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public changHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chang_item, parent, false);
        // Every row shares this adapter as its click listener, which keeps the listener
        // independent of position.
        view.setOnClickListener(this);
        return new changHolder(view);
    }

    @Override
    public void onBindViewHolder(changAdapter.changHolder holder, int position) {
        if (data != null) {
            holder.txt.setText(data.get(position).getTitle());
            // The tag is the URL string, which a click callback can read back with getTag.
            holder.itemView.setTag(data.get(position).getH5URL());
        }

    }

    class changHolder extends RecyclerView.ViewHolder {
        private TextView txt;

        public changHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            txt = (TextView) view.findViewById(R.id.chang_item_txt);
        }
    }
}

/*
 * Lists coupons, each row showing an image loaded by Glide, a title, the coupon value and a
 * creation time. setData swaps in a new list and refreshes the view. Row clicks are reported as
 * the holder's layout position through the listener given to the constructor.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.Model.MyCouponModel;
import com.example.administrator.qindianshequ.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.MyCouponHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is null until setData runs, in which case getItemCount returns 0.
     */
    private List<MyCouponModel.DataBean> mList;
    private OnItemClickListener mItemClickListener;

    public MyCouponAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemClickListener = listener;
    }


    public void setData(List<MyCouponModel.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyCouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_coupon, parent, false);
        // The click handler is attached once per holder, at creation, and reads getLayoutPosition
        // when the click happens, so it reports the row's current position rather than its
        // bind-time position. With a null listener, rows get no handler.
        final MyCouponHolder holder = new MyCouponHolder(view);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onClick(holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyCouponHolder holder, int position) {
        MyCouponModel.DataBean data = mList.get(position);
        Glide.with(mContext).load(data.getPict_url()).into(holder.mImg);
        holder.mTxtTitle.setText(data.getTitle());
        // The coupon text gets a label and a ¥ prefix; coupon_info itself is shown as given.
        holder.mTxtPrice.setText("优惠券："+"¥" + data.getCoupon_info());
        holder.mTxtTime.setText(formatDate(data.getCreated()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Treats time as milliseconds since the epoch, as java.util.Date does, and formats it in the
     * device's default time zone: for example, 0 gives "1970-01-01 08:00:00" on a UTC+8 device. A
     * new formatter is built on each call.
     */
    private static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(time));
    }

    static class MyCouponHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTxtTitle;
        private TextView mTxtPrice;
        private TextView mTxtTime;

        public MyCouponHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img_coupon);
            mTxtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            mTxtPrice = (TextView) itemView.findViewById(R.id.txt_coupon_price);
            mTxtTime = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }


    /**
     * Receives the holder's layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

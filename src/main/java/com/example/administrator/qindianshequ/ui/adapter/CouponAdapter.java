/*
 * Shows coupon items with an image, title, price, sales, coupon counts and coupon amount, plus an
 * exchange button on each row. setData replaces the list and refreshes all rows. addData appends a
 * page and notifies only the inserted range, so setData must run first to create the list. When a
 * listener is given, onCreateViewHolder attaches it once per holder, and it reports the holder's
 * current layout position, so it stays correct after rows are reused.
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
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.model.CouponModel;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder>{

    private List<CouponModel.DataBean.TbkDgItemCouponGetResponseBean.ResultsBean.TbkCouponBean> mCouponList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Optional; when null, the exchange text view gets no click handler.
     */
    private OnExchangeListener mListener;

    public CouponAdapter(Context context,OnExchangeListener listener){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_coupon,parent,false);
        final CouponHolder holder = new CouponHolder(view);
        if(null != mListener){
            holder.mTxtCouponExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than stored at creation,
                    // because the same holder is later bound to other positions.
                    mListener.onExchange(holder.getLayoutPosition());
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        CouponModel.DataBean.TbkDgItemCouponGetResponseBean.ResultsBean.TbkCouponBean bean = mCouponList.get(position);
        // Glide loads the picture URL into the row's image, and a reused row gets a new request
        // for its new item.
        Glide.with(mContext).load(bean.getPict_url()).into(holder.mImgCoupon);
        holder.mTxtTitle.setText(bean.getTitle());
        holder.mTxtPrice.setText("淘宝价：\u00a5" + bean.getZk_final_price());
        holder.mTxtSalesVolume.setText("销量：" + bean.getVolume());
        // Shows remaining over total coupons, for example 120/500.
        holder.mTxtCouponVolume.setText("优惠券数量："+bean.getCoupon_remain_count()+"/"+bean.getCoupon_total_count());
        String price = bean.getCoupon_info();
        // Keeps the text between the last 减 and the last 元 of the coupon description. For example,
        // 满30元减5元 gives 5, because the last 元 is the one right after the 5.
        price = price.substring(price.lastIndexOf("减")+1,price.lastIndexOf("元"));
        holder.mTxtCouponPrice.setText("优惠券：\u00a5"+price);
    }

    public void setData(List<CouponModel.DataBean.TbkDgItemCouponGetResponseBean.ResultsBean.TbkCouponBean> couponList){
        mCouponList = couponList;
        notifyDataSetChanged();
    }

    public void addData(List<CouponModel.DataBean.TbkDgItemCouponGetResponseBean.ResultsBean.TbkCouponBean> couponList){
        // The old size is the first inserted index; for example, 20 rows plus 10 new items gives
        // notifyItemRangeInserted(20, 10).
        int position = mCouponList.size();
        mCouponList.addAll(couponList);
        notifyItemRangeInserted(position,couponList.size());
    }

    @Override
    public int getItemCount() {
        return null == mCouponList? 0 : mCouponList.size();
    }

    static class CouponHolder extends RecyclerView.ViewHolder{

        private ImageView mImgCoupon;
        private TextView mTxtTitle,mTxtPrice,mTxtSalesVolume,mTxtCouponVolume,
                        mTxtCouponRemain,mTxtCouponPrice,mTxtCouponExchange;

        public CouponHolder(View view){
            super(view);
            mImgCoupon = (ImageView) view.findViewById(R.id.img_coupon);
            mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
            mTxtPrice = (TextView) view.findViewById(R.id.txt_price);
            mTxtSalesVolume = (TextView) view.findViewById(R.id.txt_sales_volume);
            mTxtCouponVolume = (TextView) view.findViewById(R.id.txt_coupon_volume);
            mTxtCouponRemain = (TextView) view.findViewById(R.id.txt_coupon_remain);
            mTxtCouponPrice = (TextView) view.findViewById(R.id.txt_coupon_price);
            mTxtCouponExchange = (TextView) view.findViewById(R.id.txt_coupon_exchange);
        }
    }

    public interface OnExchangeListener{
        void onExchange(int position);
    }
}

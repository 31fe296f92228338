/*
 * Shows goods rows with a title, picture, original price and deductible amount, through
 * BaseQuickAdapter's convert callback.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.qindianshequ.Model.GoodsModel;
import com.example.administrator.qindianshequ.R;

public class GoodsAdapter extends BaseQuickAdapter<GoodsModel.DataBean.ListBean,BaseViewHolder> {

    private String mType;

    public GoodsAdapter(int layoutResId, String type) {
        super(layoutResId);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel.DataBean.ListBean item) {
        helper.setText(R.id.txt_title,item.getTitle());
        // mContext is cast to Activity for Glide, so this adapter must be used with an Activity
        // context.
        Glide.with((Activity)mContext).load(item.getItempic()).into((ImageView)helper.getView(R.id.img_coupon));
        String originPrice = item.getOrigin_price();
        helper.setText(R.id.txt_price,"价格："+originPrice);
        helper.setText(R.id.txt_coupon_price,"可抵扣："+item.getShop_price());
    }
}

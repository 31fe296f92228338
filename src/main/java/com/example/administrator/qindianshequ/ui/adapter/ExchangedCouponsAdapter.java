/*
 * Fills exchanged-coupon rows with a picture, order number, title, claim time, deducted amount and
 * a struck-through original price, using BaseQuickAdapter's convert callback.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.qindianshequ.Model.ExchangedCouponModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.utils.TimeFormatUtil;

//已兑换优惠券
public class ExchangedCouponsAdapter extends BaseQuickAdapter<ExchangedCouponModel.DataBean.ListBean,BaseViewHolder> {


    public ExchangedCouponsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangedCouponModel.DataBean.ListBean item) {
        Glide.with(mContext).load(item.getItempic()).into((ImageView)helper.getView(R.id.img_exchanged_coupon));
        helper.setText(R.id.txt_exchanged_order,"订单号："+item.getOrder_sn());
        helper.setText(R.id.txt_exchanged_title,item.getTitle());
        // add_time is treated as seconds and multiplied by 1000L to get milliseconds. The L suffix
        // makes the multiplication happen in long, so 1500000000 becomes 1500000000000 without int
        // overflow.
        helper.setText(R.id.txt_exchanged_coupon_time,"领券时间："+ TimeFormatUtil.
                format(item.getAdd_time()*1000L,"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.txt_exchanged_coupon_price,"已抵扣："+item.getShop_price());

        String desc = "";
        // isjd values 0 and 1 pick different labels for the original price; any other value leaves
        // the text empty.
        switch (item.getIsjd()){
            case 0:
                desc = "淘宝价："+item.getOrigin_price();
                break;
            case 1:
                desc = "京东价："+item.getOrigin_price();
                break;
        }
        helper.setText(R.id.txt_exchanged_price,desc);
        TextView txt = (TextView) helper.getView(R.id.txt_exchanged_price);
        // setFlags replaces all paint flags with anti-aliasing plus strike-through, so the price
        // is drawn crossed out.
        txt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
    }
}

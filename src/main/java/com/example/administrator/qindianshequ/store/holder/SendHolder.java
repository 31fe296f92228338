/*
 * Shows one order row with its image, unit price, count and total, and offers two ways out of the
 * list. A tap on the row opens OrderDetilActivity. A tap on the bt_ok button opens
 * CustomerServiceActivity. Both carry the order number that setData stored, under the key
 * "orderNo".
 */
package com.example.administrator.qindianshequ.store.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.activity.CustomerServiceActivity;
import com.example.administrator.qindianshequ.store.activity.OrderDetilActivity;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView iv_store;
    private TextView tv_name;
    private TextView tv_xinhao;
    private TextView tv_money;
    private TextView tv_num;
    private TextView tv_total;
    private Button tv_ok;
    private DisplayImageOptions options;
    private Context context;
    /**
     * Null until setData gets a non-null model; a tap before that sends a null orderNo.
     */
    private String orderNo;

    public SendHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        // Images skip the memory cache, are cached on disk and show the launcher icon for an empty
        // URL.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        iv_store = (ImageView) itemView.findViewById(R.id.iv_store);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_xinhao = (TextView) itemView.findViewById(R.id.tv_xinhao);
        tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_total = (TextView) itemView.findViewById(R.id.tv_total);
        tv_ok = (Button) itemView.findViewById(R.id.bt_ok);
        tv_ok.setOnClickListener(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                Intent intent = new Intent(context, OrderDetilActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public void setData(OrderModel orderModel) {
        // A null model leaves the row and the stored order number as they were.
        if (orderModel != null) {
            orderNo = orderModel.getOrderNo();
            ImageLoader.getInstance().displayImage(orderModel.getImg_url(), iv_store, options);
            tv_name.setText(orderModel.getName());
            tv_xinhao.setText(orderModel.getGoods_spec());
            // pay_type 0 prices in coin with "亲点", any other value in point with "积分". Example:
            // pay_type 0, coin 30, num 2 and pay_money 60 give "30亲点", "共2件商品 合计:60亲点" and "x2".
            if (orderModel.getPay_type() == 0) {
                tv_money.setText(orderModel.getCoin() + "亲点");
                tv_total.setText("共" + orderModel.getNum() + "件商品 合计:" + orderModel.getPay_money() + "亲点");
            } else {
                tv_money.setText(orderModel.getPoint() + "积分");
                tv_total.setText("共" + orderModel.getNum() + "件商品 合计:" + orderModel.getPay_money() + "积分");
            }
            // The count shows with an "x" prefix whatever the pay type.
            tv_num.setText("x" + orderModel.getNum());
        }

    }


    /**
     * Only bt_ok is registered with this listener, so the view is not checked.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

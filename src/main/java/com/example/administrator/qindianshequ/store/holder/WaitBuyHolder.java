/*
 * Binds one unpaid order to a RecyclerView row and lets the user cancel it, pay for it or open its
 * details. setData stores the order number and fills both the row and a confirmation dialog that
 * the constructor builds once per holder. The cancel button sends status 5 through
 * HttpMethods.putOrderStuate. The pay button shows the dialog, whose OK button closes it and posts
 * the payment through HttpMethods.postPay. When a response has status 1, either request passes the
 * holder's adapter position to the OnReshListener and shows a toast; otherwise it logs the
 * server's info. Tapping the row starts OrderDetilActivity with the order number.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.store.activity.OrderDetilActivity;
import com.example.administrator.qindianshequ.store.inter.OnReshListener;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.store.utils.DialogUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class WaitBuyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    ImageView ivStore;
    TextView tvName,tvXinhao,tvTotal,tvMoneny,tv_name,tv_money;
    Button bt_cancle,bt_pay;
    private DisplayImageOptions options;
    private Dialog dialog;
    /**
     * Only setData writes this field. The row click, the dialog's OK button and both requests read
     * it, so they act on the order most recently bound to this recycled holder.
     */
    private String orderNo;
    private Context context;
    /**
     * Must be set through setOnReshListener before any request succeeds, because both success
     * paths call it directly.
     */
    private OnReshListener onReshListener;
    public WaitBuyHolder(View itemView, final Context context) {
        super(itemView);
        this.context=context;
        ivStore=(ImageView)itemView.findViewById(R.id.iv_store);
        tvName= (TextView) itemView.findViewById(R.id.tv_name);
        tvXinhao= (TextView) itemView.findViewById(R.id.tv_xinhao);
        tvMoneny= (TextView) itemView.findViewById(R.id.tv_moneny);
        tvTotal= (TextView) itemView.findViewById(R.id.tv_total);
        bt_cancle= (Button) itemView.findViewById(R.id.bt_canle);
        bt_pay= (Button) itemView.findViewById(R.id.bt_pay);
        bt_cancle.setOnClickListener(this);
        bt_pay.setOnClickListener(this);
        options=new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        // The dialog content is inflated from R.layout.loadview without a parent. tv_name and
        // tv_money refer to views inside the dialog, not in the row, even though tv_name is found
        // by the same id as tvName.
        View view = LayoutInflater.from(context).inflate(R.layout.loadview, null, false);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_money = (TextView) view.findViewById(R.id.tv_moneny);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The order number is read when OK is pressed, not when the dialog was built, so a
                // holder that has been rebound pays for its current order.
                payData(orderNo);
            }
        });
        dialog = DialogUtils.getInstence(context, view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("orderNo",orderNo);
                Intent intent=new Intent(context, OrderDetilActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
    public  void  setData(OrderModel data)
    {
        if(data!=null)
        {
            tv_name.setText(data.getName());
            orderNo=data.getOrderNo();
            ImageLoader.getInstance().displayImage(data.getImg_url(), ivStore, options);
            tvName.setText(data.getName());
            tvXinhao.setText("型号："+data.getGoods_spec());
            tvMoneny.setText(data.getOrder_money()+"亲点");
            // pay_type 0 labels amounts with "亲点" and any other value with "积分". For example, num
            // 2 with pay_type 0 gives "共2件商品 合计：30亲点" when the order money prints as 30.
            if(data.getPay_type()==0)
            {
                tvTotal.setText("共"+data.getNum()+"件商品"+" 合计："+data.getOrder_money()+"亲点");
               tvMoneny.setText(data.getOrder_money()+"亲点");
                tv_money.setText(data.getOrder_money()+"亲点");
            }
            else
            {
                tvTotal.setText("共"+data.getNum()+"件商品"+" 合计："+data.getOrder_money()+"积分");
                tvMoneny.setText(data.getOrder_money()+"积分");
                tv_money.setText(data.getOrder_money()+"积分");
            }

        }
    }
    @Override
    public void onClick(View v) {
        // Only the two buttons reach this method; the row's own click goes to the anonymous
        // listener set in the constructor.
        switch (v.getId())
        {
            case R.id.bt_canle:
                // Cancelling sends its request at once, without the confirmation dialog that
                // payment uses.
                changeStatus(5);
                break;
            case R.id.bt_pay:
                dialog.show();
                break;
        }
    }
    public void setOnReshListener(OnReshListener onReshListener) {
        this.onReshListener = onReshListener;
    }
    //取消订单
    void changeStatus(int stuate)
    {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                if(o.getStatus()==1)
                {
                    // The position is read when the response arrives, not when the button was
                    // pressed. RecyclerView returns NO_POSITION if the holder has been unbound in
                    // the meantime.
                    onReshListener.OnResh(getAdapterPosition());
                    Toast.makeText(context,"取消成功", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Log.d("tag", "onNext: "+o.getInfo());
                }
            }
        };
        // Cancelling puts userId and the status in the map and passes the order number separately
        // to putOrderStuate, using NoProgressSubscriber.
        Map<String ,Object> map=new HashMap<String,Object>();
        map.put("userId", appManager.userId);
        map.put("status",stuate);
        HttpMethods.getInstance().putOrderStuate(new NoProgressSubscriber<HttpResult>(onNextListener,context),orderNo,map);
    }
    //支付订单
    void  payData(String orderNo)
    {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                if(o.getStatus()==1)
                {
                    onReshListener.OnResh(getAdapterPosition());
               Toast.makeText(context,"付款成功", Toast.LENGTH_LONG).show();
                }
                else
                    Log.d("tag", "onNext: "+o.getInfo());
            }
        };
        // Payment sends userId and orderNo together in one string map, using ProgressSubscriber.
        Map<String ,String> map=new HashMap<String,String>();
        map.put("userId", appManager.userId);
        map.put("orderNo", orderNo);
        HttpMethods.getInstance().postPay(new ProgressSubscriber<HttpResult>(onNextListener,context),map);
    }
}

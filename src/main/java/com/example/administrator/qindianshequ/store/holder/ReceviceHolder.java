/*
 * Shows one order row with confirm-receipt, cancel and logistics actions, and reports changed rows
 * to an OnReshListener. setData stores the order number that every action reads. The row opens
 * OrderDetilActivity and the logistics text opens LogisticsinfoActivity. The cancel button sends
 * status 10 at once, while the confirm button first asks in a TipDialog and then sends status 3.
 * changeStatus makes the server call for both and, on a status 1 reply, asks the listener to
 * refresh this row and toasts the reply's info.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.store.activity.LogisticsinfoActivity;
import com.example.administrator.qindianshequ.store.activity.OrderDetilActivity;
import com.example.administrator.qindianshequ.store.inter.OnReshListener;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.TipDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ReceviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView iv_store;
    private TextView tv_name;
    private TextView tv_xinhao;
    private TextView tv_total;
    private TextView logis;
    private Button bt_ok;
    private Button bt_canle;
    private TextView tv_detil;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Order number as text; null until setData runs with a non-null model, and then passed to
     * every screen and request this row starts.
     */
    private String orderNo;

    public ReceviceHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        iv_store = (ImageView) itemView.findViewById(R.id.iv_store);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_xinhao = (TextView) itemView.findViewById(R.id.tv_xinhao);
        tv_total = (TextView) itemView.findViewById(R.id.tv_total);
        logis = (TextView) itemView.findViewById(R.id.logis);
        bt_ok = (Button) itemView.findViewById(R.id.bt_ok);
        bt_canle = (Button) itemView.findViewById(R.id.bt_canle);
        logis.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        bt_canle.setOnClickListener(this);
        // Images skip the memory cache, are cached on disk, and fall back to the launcher icon
        // when the URL is empty.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        // One dialog per holder, built once here and reused by each tip() call.
        tipDialog = new TipDialog(context);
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
        if (orderModel != null) {
            orderNo = String.valueOf(orderModel.getOrderNo());
            ImageLoader.getInstance().displayImage(orderModel.getImg_url(), iv_store, options);
            tv_name.setText(orderModel.getName());
            tv_xinhao.setText(orderModel.getGoods_spec());
            // Example: num 2, pay_money 50 and pay_type 0 give "共2件商品 合计：50亲点"; any pay_type other
            // than 0 ends with "积分" instead.
            if (orderModel.getPay_type() == 0) {
                tv_total.setText("共" + orderModel.getNum() + "件商品 合计：" + orderModel.getPay_money() + "亲点");
            } else {
                tv_total.setText("共" + orderModel.getNum() + "件商品 合计：" + orderModel.getPay_money() + "积分");
            }

        }

    }

    private OnReshListener onReshListener;

    public void setOnReshListener(OnReshListener onReshListener) {
        this.onReshListener = onReshListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                tip();
                break;
            case R.id.bt_canle:
                // Cancel sends its status with no confirmation step, unlike bt_ok.
                changeStatus(10);
                break;
            case R.id.logis:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                Intent intent = new Intent(context, LogisticsinfoActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }

    private TipDialog tipDialog;

    private void tip() {
        // The title, cancelable flag and both listeners are set again after show() on each call.
        tipDialog.show();
        tipDialog.setTitle("您确定收到货物了吗？");
        tipDialog.setCancelable(false);
        tipDialog.showCancel();
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                changeStatus(3);
                // This refresh runs as soon as the request is sent, before any reply. On status 1,
                // onNext calls it again, when the removed row no longer has a position.
                onReshListener.OnResh(getAdapterPosition());

            }
        });
        // The cancel button only closes the dialog; no status is sent and no refresh happens.
        tipDialog.setOnCanceClicklListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
    }

    /**
     * stuate is the status value sent: 3 from the confirm dialog, 10 from the cancel button.
     */
    void changeStatus(int stuate) {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // On status 1 the listener gets this row's current adapter position, the cancel
                // button is shown and the server's info is toasted. Any other status only logs the
                // info and hides the cancel button. onReshListener has to be set before a reply
                // arrives.
                if (o.getStatus() == 1) {
                    onReshListener.OnResh(getAdapterPosition());
                    bt_canle.setVisibility(View.VISIBLE);
                    Toast.makeText(context, o.getInfo(), Toast.LENGTH_LONG).show();
                } else {
                    Log.d("tag", "onNext: " + o.getInfo());
                    bt_canle.setVisibility(View.GONE);
                }

            }
        };
        Map<String, Object> parmars = new HashMap<>();
        // userId is read from the static appManager.userId at call time, not from the order model.
        parmars.put("userId", appManager.userId);
        parmars.put("status", stuate);
        // The order number goes in as its own argument next to the map, and the ProgressSubscriber
        // wraps onNextListener with this context.
        HttpMethods.getInstance().putOrderStuate(new ProgressSubscriber<HttpResult>(onNextListener, context), orderNo, parmars);
    }
}

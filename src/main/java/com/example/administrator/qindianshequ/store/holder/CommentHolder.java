/*
 * Binds one order row and wires its two buttons. setData stores the OrderModel and its order
 * number, which the row click, the comment button and the refund request all read later, so each
 * acts on the most recently bound order. The return button opens a dialog built once in the
 * constructor; its OK button sends the typed reason through postRefunds. A reply with status 1
 * closes the dialog and reports the holder's adapter position through OnReshListener, while any
 * other status shows the server's info text. The comment button starts CommentActivity with the
 * whole order under "order".
 */
package com.example.administrator.qindianshequ.store.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.store.activity.CommentActivity;
import com.example.administrator.qindianshequ.store.activity.OrderDetilActivity;
import com.example.administrator.qindianshequ.store.inter.OnReshListener;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.store.utils.DialogUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView iv_store;
    private TextView tv_name,tv_xinhao,tv_money,tv_total;
    private Button bt_back,bt_comment;
    private Context context;
    private Dialog dialog;
    private OrderModel orderModel;
    private OnReshListener onReshListener;
    private String orderNo;
    private DisplayImageOptions options;
    /**
     * The context is kept for toasts, the refund dialog and starting activities from this row.
     */
    public CommentHolder(View itemView,final Context context) {
        super(itemView);
        this.context=context;
        iv_store=itemView.findViewById(R.id.iv_store);
        tv_name=itemView.findViewById(R.id.tv_name);
        tv_xinhao=itemView.findViewById(R.id.tv_xinhao);
        tv_money=itemView.findViewById(R.id.tv_moneny);
        tv_total=itemView.findViewById(R.id.tv_total);
        bt_back=itemView.findViewById(R.id.bt_back);
        bt_comment=itemView.findViewById(R.id.bt_comment);
        bt_back.setOnClickListener(this);
        bt_comment.setOnClickListener(this);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        // The dialog view is inflated once per holder, so the same EditText and its typed text
        // persist between openings, whichever order is bound at that time.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.rejectedorderdialog, null, false);
        final EditText remark=dialogView.findViewById(R.id.et_remark);
        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str=remark.getText().toString();
                // An empty reason only raises a toast asking for the return reason; no request is
                // sent and the dialog stays open.
                if (!TextUtils.isEmpty(str)){
                    postRefunds(str);
                }else{
                    Toast.makeText(context,"请写明退货原因",Toast.LENGTH_LONG).show();
                }


            }
        });
        dialog= DialogUtils.getInstence(context,dialogView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // orderNo is read when the row is clicked, not when the listener is made, so it
                // follows the latest setData; before any setData it is null.
                bundle.putString("orderNo",orderNo);
                Intent intent=new Intent(context,OrderDetilActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A null model changes nothing, leaving the views and the stored order from the previous bind
     * in place.
     */
    public void setData(OrderModel orderModel) {
        if (orderModel == null) {

        } else {
            if (orderModel!=null){
                this.orderModel = orderModel;
                orderNo=orderModel.getOrderNo();
                ImageLoader.getInstance().displayImage(orderModel.getImg_url(),iv_store,options);
                tv_name.setText(orderModel.getName());
                tv_xinhao.setText("型号："+orderModel.getGoods_spec());

                // pay_type 0 shows the coin price and total in 亲点; any other value shows the point
                // price in 积分. For example, num 2 with pay_type 0 gives a total line starting
                // 共2件商品 合计： and ending in 亲点.
                if (orderModel.getPay_type()==0){
                    tv_money.setText(orderModel.getCoin()+"亲点");
                    tv_total.setText("共"+orderModel.getNum()+"件商品 合计："+orderModel.getOrder_money()+"亲点");
                }else{
                    tv_money.setText(orderModel.getPoint()+"积分");
                    tv_total.setText("共"+orderModel.getNum()+"件商品 合计："+orderModel.getOrder_money()+"积分");
                }

            }
        }
    }

    /**
     * Builds the request map from the app-wide userId, the bound orderNo and the reason. It posts
     * the map through HttpMethods with a subscriber that shows no progress indicator, and the
     * listener defined first handles the reply.
     */
    void postRefunds(String query) {
        SubscriberOnNextListener<HttpResult> onNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // Only status 1 counts as success. The dialog closes and the listener gets this
                // row's current adapter position, which RecyclerView reports as NO_POSITION (-1)
                // if the holder is no longer bound when the reply arrives.
                if (o.getStatus()==1){
                    dialog.cancel();
                    onReshListener.OnResh(getAdapterPosition());
                    Toast.makeText(context,"申请成功请耐心等待",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context,o.getInfo(),Toast.LENGTH_LONG).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("userId", appManager.userId);
        map.put("orderNo", orderNo);
        map.put("remark",query);
        HttpMethods.getInstance().PostRefunds(new NoProgressSubscriber(onNextListener, context), map);
    }

    /**
     * The success path of postRefunds calls this listener, so it is expected to be set before the
     * refund dialog is used.
     */
    public void setOnReshListener(OnReshListener onReshListener){
        this.onReshListener=onReshListener;
    }
    @Override
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id; any other id does
        // nothing.
        switch (view.getId()){
            case R.id.bt_back:
                dialog.show();
                break;
            case R.id.bt_comment:
                Bundle bundle=new Bundle();
                // The whole OrderModel is passed, so its type must be Serializable; before any
                // setData this puts null.
                bundle.putSerializable("order",orderModel);
                Intent intent=new Intent(context,CommentActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }
}

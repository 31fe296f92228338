/*
 * Binds one saved delivery address to a list row and turns the row's taps into actions. setData
 * stores the model that every handler reads, so it has to run before any tap. The edit text opens
 * EditAdressActivity with that model, and the delete text hands the row position to the
 * OnItemListener. A tap on the row resends the address to the server marked as default and, on
 * success, closes the hosting screen.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.activity.EditAdressActivity;
import com.example.administrator.qindianshequ.store.inter.OnItemListener;
import com.example.administrator.qindianshequ.store.model.AddressModel;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;

import java.util.HashMap;
import java.util.Map;

public class ReceivingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_defult;
    private TextView tv_tel;
    private TextView address;
    private TextView tv_bianji;
    private TextView tv_delete;
    /**
     * Last model given to setData that was not null; the edit branch and getData both read it.
     */
    private AddressModel addressModel;
    private OnItemListener onItemListener;
    private Context context;

    /**
     * context starts EditAdressActivity and is cast to Activity after a successful default update,
     * so it has to be an Activity.
     */
    public ReceivingHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_defult = (TextView) itemView.findViewById(R.id.tv_defult);
        tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
        address = (TextView) itemView.findViewById(R.id.address);
        tv_bianji = (TextView) itemView.findViewById(R.id.tv_bianji);
        tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        tv_bianji.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * A null model leaves the row and the stored model as they were. The address line joins four
     * parts with single spaces, e.g. province A, city B, region C and address D give "A B C D".
     */
    public void setData(AddressModel s) {
        if (s != null) {
            addressModel = s;
            tv_name.setText(s.getReceiver());
            // Only is_default equal to 1 shows the default marker; any other value hides it with
            // GONE.
            if (s.getIs_default() == 1) {
                tv_defult.setVisibility(View.VISIBLE);
            } else {
                tv_defult.setVisibility(View.GONE);
            }
            tv_tel.setText(s.getTel());
            address.setText(s.getProvince() + " " + s.getCity() + " " + s.getRegion() + " " + s.getAddress());
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bianji:
                if (addressModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", addressModel);
                    Intent intent = new Intent(context, EditAdressActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_delete:
                // Deletion itself is left to the listener, which gets the current adapter position
                // and the tapped view; the listener has to be set before the first tap.
                onItemListener.itemclick(getAdapterPosition(), v);
                break;
        }
    }

    void getData() {//修改默认地址
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                if (o.getStatus() == 1) {
                    ((Activity) context).finish();
                }
            }
        };
        // Every field but is_default is copied unchanged from the bound model, so the request
        // resends the whole address with is_default forced to 1. userId comes from the login
        // singleton, not from the model.
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressModel.getId());
        params.put("userId", userLoginIntance.getInstance().getmLoginModel().getId());
        params.put("address", addressModel.getAddress());
        params.put("is_default", 1);
        params.put("receiver", addressModel.getReceiver());
        params.put("tel", addressModel.getTel());
        params.put("province", addressModel.getProvince());
        params.put("city", addressModel.getCity());
        params.put("region", addressModel.getRegion());
        // The address id goes both into the params and, as text, into the call's id argument. The
        // reply is handled only through onNext, which finishes the Activity when status is 1 and
        // does nothing otherwise.
        HttpMethods.getInstance().PutAddress(new NoProgressSubscriber<HttpResult>(subscriberOnNextListener, context), String.valueOf(addressModel.getId()), params);
    }
}

/*
 * Takes a redemption code typed by the user and submits it for the current user. onClick rejects
 * an empty field with a toast. Otherwise getData sends the code along with the user id, and the
 * screen closes only when the server reports status 1.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;

import java.util.HashMap;
import java.util.Map;

public class ExchangeActivity extends BaseAppCompatActivity implements StoreTopView.TopBack {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.bt_ok)
    Button btOk;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.exchange;
    }

    @Override
    protected void initViewsAndEvents() {
        // The top bar here has a back action only. It is added into container, and back simply
        // finishes the activity.
        StoreTopView storeTopView = new StoreTopView(this);
        storeTopView.setOnBack(this);
        storeTopView.setTitle("兑换码");
        container.addView(storeTopView.getView());
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        // Only emptiness is checked, so input made of spaces alone is still sent.
        if (!TextUtils.isEmpty(etTel.getText().toString())) {
            getData();
        } else
            showToast("请输入兑换码");

    }

    @Override
    public void onBack() {
        finish();
    }

    void getData() {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Status 1 counts as success: the screen closes and a fixed success toast is
                // shown. Any other status shows the server's info text and leaves the screen open
                // for another try.
                if (result.getStatus() == 1) {
                    finish();
                    showToast("兑换成功");
                } else
                    showToast(result.getInfo());
            }
        };
        Map<String, String> map = new HashMap<>();
        // userId comes from the static appManager.userId. The code itself goes to getExchange as a
        // separate argument, not inside the map.
        map.put("userId", appManager.userId);
        HttpMethods.getInstance().getExchange(new NoProgressSubscriber<HttpResult>(subscriber, this), etTel.getText().toString(), map);
    }
}

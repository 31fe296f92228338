/*
 * Lets the user edit the street-level part of their address. On setup it names the nav bar and
 * shows a save button on the right. It fills a label with the province, city, area and community
 * names from the login model held by the userInfoIntance singleton, and puts the current detail
 * address in the edit box. Without a community name it sends the user to the community chooser and
 * closes. Tapping save sends only the detail text to the server under the cached user id, shows
 * the reply's info and closes the screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

/**
 * 详细地址
 */
public class addressIndetail extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.addressindetail_nav)
    NavigationView addressindetailNav;
    @Bind(R.id.addressindetail_txt1)
    TextView addressindetailTxt1;
    @Bind(R.id.addressindetail_addr)
    TextView addressindetailAddr;
    @Bind(R.id.addressindetail_detail)
    EditText addressindetailDetail;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.addressindetail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }



    @Override
    protected void initViewsAndEvents() {
        addressindetailNav.setTitle("详细地址");
        addressindetailNav.setRightTxtView("保存");
        addressindetailNav.setClickCallback(this);

        // finish only schedules closing, so the lines below still run and fill the views even when
        // redirecting.
        if(TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getCommunityName())){
            showToast("请先选择小区");
            readyGo(chooseAreaActivity.class);
            finish();
        }
        // The four names are joined with no separator, so "A", "B", "C" and "D" show as "ABCD".
        addressindetailAddr.setText(userInfoIntance.getInstance().getmLoginModel().getPName()+userInfoIntance.getInstance().getmLoginModel().getCName()+userInfoIntance.getInstance().getmLoginModel().getAName()+userInfoIntance.getInstance().getmLoginModel().getCommunityName());
        addressindetailDetail.setText(userInfoIntance.getInstance().getmLoginModel().getAddress());
        // Moves the cursor to the end of the prefilled text so that typing appends to it.
        addressindetailDetail.setSelection(addressindetailDetail.getText().length());


    }

    @Override
    public void onBackClick() {
       finish();
    }

    @Override
    public void onRightClick() {
        // An empty box is rejected. Text made only of spaces is not empty and is sent.
        if(TextUtils.isEmpty(addressindetailDetail.getText())){
            showToast("详细地址不能为空");
        }else{
            SubscriberOnNextListener<HttpResult> subscriber = new SubscriberOnNextListener<HttpResult>(){

                // Runs once the response arrives, whatever its status, showing the server's
                // message and closing the screen.
                @Override
                public void onNext(HttpResult o) {
                    showToast(o.getInfo());
                    finish();
                }
            };
            // Only the address key is put, so only that user field is sent in this update.
            Map<String, String> map = new HashMap<String, String>();
            map.put("address",addressindetailDetail.getText().toString());
            // The user id is read as a string from the base class's cache, and the subscriber
            // wraps the listener with the current context.
            HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber<>(subscriber,mContext), aCache.getAsString("userId"),map);

        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}

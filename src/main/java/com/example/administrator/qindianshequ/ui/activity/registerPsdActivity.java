/*
 * Final sign-up step: it takes the phone number and community id from the extras and collects a
 * password typed twice. It registers the account once both entries match and meet the length rule.
 * A successful reply shows a toast and closes the screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class registerPsdActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.regpsd_nav)
    NavigationView regpsdNav;
    @Bind(R.id.regpsd_phone_edt)
    EditText regpsdPhoneEdt;
    @Bind(R.id.regpsd_psd_edt)
    EditText regpsdPsdEdt;
    private String phone;
    private int communityId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.registerpsdactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        phone = extras.getString("mobile");
        // getInt yields 0 when the "communityId" extra is absent, and that value is sent as is.
        communityId = extras.getInt("communityId");
    }

    @Override
    protected void initViewsAndEvents() {
        regpsdNav.setTitle("设置密码");
        regpsdNav.setRightTxtView("确定");
        regpsdNav.setClickCallback(this);
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Length is checked on the trimmed first entry. For example, "  abc12 " trims to five
        // characters and is rejected, while the untrimmed text is what gets compared and sent.
        if (regpsdPhoneEdt.getText().toString().trim().length() < 6) {
            showToast("密码不能低于6位");
        } else if (!regpsdPhoneEdt.getText().toString().equals(regpsdPsdEdt.getText().toString())) {
            showToast("两次输入不一!");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("password", regpsdPhoneEdt.getText().toString());
            // The map holds Object values so the integer community id can go in unconverted beside
            // the strings.
            map.put("communityId", communityId);
            SubscriberOnNextListener sub = new SubscriberOnNextListener() {
                @Override
                public void onNext(Object result) {
                    showToast("注册成功！");
                    finish();
                }
            };
            HttpMethods.getInstance().PostRegister(new NoProgressSubscriber<>(sub, mContext), map);

        }
    }

}

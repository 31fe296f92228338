/*
 * Changes the login password. The navigation bar's right button calls onRightClick, which
 * validates the old password and the two new entries and, if they pass, posts the old and new
 * passwords through HttpMethods. Any result delivered to the listener counts as success: the user
 * is asked to log in again, sent to the login screen and logged out through PublicUtils.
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
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class changepassword extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.changepsd_nav)
    NavigationView changepsdNav;
    @Bind(R.id.changepsd_old)
    EditText changepsdOld;
    @Bind(R.id.changepsd_new1)
    EditText changepsdNew1;
    @Bind(R.id.changepsd_new2)
    EditText changepsdNew2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.changepassword;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        changepsdNav.setTitle("修改密码");
        changepsdNav.setRightTxtView("确定");
        changepsdNav.setClickCallback(this);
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
        // The checks run in this order and stop at the first failure. The first three trim the
        // text, so input made only of spaces counts as empty.
        if(changepsdOld.getText().toString().trim().length()==0){
            showToast("旧密码不能为空");
        }else if(changepsdNew1.getText().toString().trim().length()==0){
            showToast("新密码不能为空");
        }else if(changepsdNew1.getText().toString().trim().length()<6){
            showToast("新密码长度不能低于6位");
        }else if(!changepsdNew1.getText().toString().equals(changepsdNew2.getText().toString())){
            showToast("新密码两次输入不一致");
        }else {
            // The oldPwd and newPwd keys carry the trimmed values, which can differ from the
            // compared raw text by surrounding spaces.
            Map<String, String> map = new HashMap<String, String>();
            map.put("oldPwd", changepsdOld.getText().toString().trim());
            map.put("newPwd", changepsdNew1.getText().toString().trim());
            SubscriberOnNextListener sub = new SubscriberOnNextListener() {
                @Override
                public void onNext(Object o) {
                      showToast("修改成功,请重新登录!");
                    readyGo(loginActivity.class);
                    PublicUtils.exitLogin(mContext);
                }
            };
            HttpMethods.getInstance().PostChangePwd(new NoProgressSubscriber(sub, mContext), map);
        }
    }



}

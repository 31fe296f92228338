/*
 * Lets the user set a payment password by typing it twice and pressing the navigation bar's right
 * button. initViewsAndEvents titles the bar and registers this activity as its click callback,
 * which sends taps to onBackClick and onRightClick. onRightClick checks both inputs in order and
 * sends the first one through HttpMethods only when every check passes. The response listener
 * closes the screen when the status is 1 and shows the server's message as a toast.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class changePayPsd extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.changepaypsd_nav)
    NavigationView changepaypsdNav;
    @Bind(R.id.changepaypsd_pad)
    EditText changepaypsdPad;
    @Bind(R.id.changepaypsd_padagein)
    EditText changepaypsdPadagein;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.changepaypsd;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        changepaypsdNav.setTitle("支付密码设置");
        changepaypsdNav.setRightTxtView("确定");
        changepaypsdNav.setClickCallback(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Both inputs must be non-empty, or the empty-password toast appears. Lengths are measured
        // on the raw, untrimmed text, so six spaces count as six characters.
        if(!TextUtils.isEmpty(changepaypsdPad.getText())&& !TextUtils.isEmpty(changepaypsdPadagein.getText())){
            // Example: entering "12345" twice passes the emptiness check but fails here (5 < 6)
            // and shows the setup-error toast.
            if(changepaypsdPad.getText().length()>=6&&changepaypsdPadagein.getText().length()>=6){
                // Equality is compared only after both inputs are at least six long, so "123456"
                // and "123457" get the mismatch toast.
                if(!changepaypsdPad.getText().toString().equals(changepaypsdPadagein.getText().toString())){
                    showToast("两次密码输入不同");
                }else {
                    SubscriberOnNextListener subscriber=new SubscriberOnNextListener<HttpResult>() {
                        @Override
                        public void onNext(HttpResult httpResult) {
                            if(httpResult!=null){
                                if(httpResult.getStatus()==1){
                                    finish();
                                }
                                // finish() does not stop this method, so the server's info text is
                                // shown both on success and on any other status.
                                showToast(httpResult.getInfo());
                            }else {
                                showToast("服务器连接出错");
                            }
                        }
                    };
                    HttpMethods.getInstance().GetSetPayPwd(new NoProgressSubscriber(subscriber,changePayPsd.this), changepaypsdPad.getText().toString());
                }
            }else {
                showToast("支付密码设置有误");
            }
        }else {
            showToast("支付密码不能为空");
        }
    }
}

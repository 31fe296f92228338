/*
 * Lets the user enter an ID card number twice and, when both entries match and are not empty, asks
 * the server to bind that card. The send button runs the checks and GetCardBind makes the request.
 * Its listener shows the server's message and closes the screen on success.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class idcard_bang extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.idcard_bang_nav)
    NavigationView idcardBangNav;
    @Bind(R.id.idcard_bang_input)
    EditText idcardBangInput;
    @Bind(R.id.idcard_bang_inputagain)
    EditText idcardBangInputagain;
    @Bind(R.id.idcard_bang_send)
    Button idcardBangSend;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.idcard_bang;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        idcardBangNav.setTitle("ID卡绑定");
        idcardBangNav.setClickCallback(this);
        idcardBangSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The match is checked first, so two empty fields pass it and are caught by the empty
             // check below.
             if (!idcardBangInput.getText().toString().equals(idcardBangInputagain.getText().toString())){
                 showToast("两次输入的卡号不相同！请检查后输入！");
             }else {
                 // Since the two texts are equal here, checking both for emptiness gives the same
                 // answer as checking one.
                 if (!TextUtils.isEmpty(idcardBangInput.getText())&&!TextUtils.isEmpty(idcardBangInputagain.getText())){
                     GetCardBind();
                 }else {
                     showToast("请输入ID卡号");
                 }
             }
            }
        });
    }
    //绑定ID卡
    private void GetCardBind(){
        SubscriberOnNextListener subscriberOnNextListener=new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                if (o!=null){
                    showToast(o.getInfo());
                    // Only status 1 closes the screen. Any other status shows the message and
                    // leaves the entries in place.
                    if (o.getStatus()==1){
                        finish();
                    }
                }
            }
        };
        // Only the first field's text is sent; the second served only to confirm it.
        HttpMethods.getInstance().GetBindCard(new ProgressSubscriber(subscriberOnNextListener,mContext),idcardBangInput.getText().toString());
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

    }
}

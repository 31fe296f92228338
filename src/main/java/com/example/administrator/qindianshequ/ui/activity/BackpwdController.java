/*
 * Drives a password recovery screen where the user enters a phone number, requests a verification
 * code, then submits the code together with a new password. Tapping the send label validates the
 * number, starts a 60-second countdown driven by a Handler and requests the code. The navigation
 * bar's right button validates all three fields, posts them to the server, and closes the screen
 * once the reply reaches onNext. The countdown state lives in recLen and mHandler, and initHandler
 * must create the handler before any tap can reach Countdown.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class BackpwdController extends BaseAppCompatActivity implements NavigationView.ClickCallback{

    @Bind(R.id.back_nav)
    NavigationView backNav;
    @Bind(R.id.back_phone)
    EditText backPhone;
    @Bind(R.id.back_code)
    EditText backCode;

    @Bind(R.id.reg_sendYz)
    TextView regSendYz;

    @Bind(R.id.back_pwd)
    EditText backPwd;
    /**
     * Created by initHandler; Countdown and onDestroy both use it, so neither may run before
     * initViewsAndEvents.
     */
    private Handler mHandler;
    /**
     * Seconds left in the resend countdown; reset to 60 on each accepted send tap and decremented
     * once per handler tick.
     */
    private int recLen = 60;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.backpwdcontroller;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        backNav.setTitle("找回密码");
        backNav.setRightTxtView("提交");
        backNav.setClickCallback(this);
        regSendYz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Countdown();
            }
        });
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler does not keep updating the views of a destroyed
        // screen.
        mHandler.removeMessages(9);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onRightClick() {
        // Checks run in the order phone, code, password and stop at the first empty one, so only
        // one toast shows per tap.
        if (TextUtils.isEmpty(backPhone.getText())){
            showToast("手机号未输入");
            return;
        }
        if (TextUtils.isEmpty(backCode.getText())){
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(backPwd.getText())){
            showToast("请输入密码");
            return;
        }
        checkCode();

    }
    private void checkCode(){
        // The keys mobile, code and password are the field names handed to PostBackPwd along with
        // the raw, untrimmed input.
        Map<String,String> map=new HashMap<>();
        map.put("mobile",backPhone.getText().toString());
        map.put("code",backCode.getText().toString());
        map.put("password",backPwd.getText().toString());
        SubscriberOnNextListener SubNext=new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                showToast("修改成功!");
                finish();
            }

        };
        // The request is only started here; the success toast and finish happen later, when onNext
        // receives the reply.
        HttpMethods.getLongConnectInstance().PostBackPwd(new NoProgressSubscriber<>(SubNext,mContext),map);
    }

    @Override
    public void onBackClick() {
        finish();
    }
    private void Countdown(){
        // Only a non-empty number that PublicUtils.isMobile accepts starts the countdown and the
        // code request; otherwise a toast tells which check failed and nothing else happens.
        if (TextUtils.isEmpty(backPhone.getText())){
            showToast("手机号未输入");
        }else if(!PublicUtils.isMobile(backPhone.getText().toString())){
            showToast("手机号不正确");
        }else {
            recLen=60;
            // Disabled at once, so a second tap before the first tick starts no second count.
            regSendYz.setEnabled(false);
            // The first tick comes one second later and the handler decrements before displaying,
            // so the label first reads 59 and the button is enabled again after 60 ticks, about a
            // minute.
            Message message=mHandler.obtainMessage(9);
            mHandler.sendMessageDelayed(message,1000);

            SubscriberOnNextListener mSub=new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult httpResult) {
                    showToast(httpResult.getInfo());
                }
            };
            // The code request starts alongside the countdown and does not affect it, so the label
            // stays disabled for the full count even if this request fails.
            HttpMethods.getLongConnectInstance().GetSendMsg(new ProgressSubscriber<>(mSub,mContext),
                    backPhone.getText().toString(),"3");
        }
    }

    private void initHandler(){
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only the countdown message, what 9, is handled; any other message is ignored.
                switch (msg.what){
                    case 9:
                        recLen--;
                        regSendYz.setText(String.format("(%ds)重新发送",recLen));
                        // Each tick schedules the next while time remains, keeping one tick
                        // pending at a time; when recLen reaches 0 the label reverts to its send
                        // text and colour and accepts taps again.
                        if (recLen>0){
                            Message message=mHandler.obtainMessage(9);
                            mHandler.sendMessageDelayed(message,1000);
                            regSendYz.setEnabled(false);
                            regSendYz.setTextColor(getResources().getColor(R.color.colorGrayTxt));
                        }else {
                            regSendYz.setEnabled(true);
                            regSendYz.setText("发送验证码");
                            regSendYz.setTextColor(getResources().getColor(R.color.colorYanzheng));
                        }
                        break;
                }
            }
        };
    }

}

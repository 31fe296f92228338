/*
 * Sets the account's safe mobile number after verifying it with an SMS code. The phone box is
 * prefilled with the bound mobile from the login model. Tapping send checks the number's format,
 * starts a 60-second countdown on the button and requests a code from the server. The countdown
 * lives in the Handler: each message with what 1 lowers recLen by one, relabels the button and
 * schedules the next message a second later until recLen reaches zero. The right nav button checks
 * both inputs and submits the number and code, and a status of 1 closes the screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class bindSafeTel extends BaseAppCompatActivity implements NavigationView.ClickCallback,View.OnClickListener {

    @Bind(R.id.bindsafephone_nav)
    NavigationView bindsafephoneNav;
    @Bind(R.id.bindsafephone_phone)
    EditText bindsafephonePhone;
    @Bind(R.id.bindsafephone_send)
    Button bindsafephoneSend;
    @Bind(R.id.bindsafephone_yz)
    EditText bindsafephoneYz;
    /**
     * Seconds left in the resend countdown. Countdown resets it, and the handler decrements it on
     * the main thread.
     */
    private int recLen = 60;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.bindsafephone;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        bindsafephoneNav.setTitle("安全手机号设置");
        bindsafephoneNav.setRightTxtView("确定");
        bindsafephoneNav.setClickCallback(this);
        bindsafephonePhone.setText(userInfoIntance.getInstance().getmLoginModel().getBindMobile());
        bindsafephonePhone.setSelection(bindsafephonePhone.getText().length());
        bindsafephoneSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bindsafephone_send:
                Countdown();
                break;
        }
    }

    /**
     * An invalid number only gets a toast. A valid one resets the count, schedules the first tick
     * and fires the send request at once, without waiting for its result.
     */
    private void Countdown() {
        if(!PublicUtils.isMobile(bindsafephonePhone.getText().toString())){
            showToast("手机号不正确");
        }else{
            recLen=60;
            // Disabled at once, so a second tap before the first tick starts no second count.
            bindsafephoneSend.setEnabled(false);

            // 每秒递减一次的倒计时
            Message message = handler.obtainMessage(1);
            // The first tick comes one second later. Starting from 60, the button reads
            // "(59s)重新发送", and the sixtieth tick brings recLen to 0 and re-enables the button.
            handler.sendMessageDelayed(message, 1000);
            // The listener ignores the reply, so the countdown runs whether or not sending
            // succeeded.
            SubscriberOnNextListener<HttpResult> subscriber = new SubscriberOnNextListener<HttpResult>(){
                @Override
                public void onNext(HttpResult o) {
                }
            };
            // The literal "2" is passed as the request's last argument, unlike the "1" that the
            // confirm request uses.
            HttpMethods.getLongConnectInstance().GetSendMsg(new ProgressSubscriber<>(subscriber,mContext),bindsafephonePhone.getText().toString(),"2");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued what-1 messages stops further ticks from touching the button after the
        // activity is gone.
        handler.removeMessages(1);
    }
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity, which is the main thread, and its callbacks can update views directly.
     */
    Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    recLen--;
                    bindsafephoneSend.setText(String.format("(%ds)重新发送", recLen));
                    // While time remains, the next tick is queued and the button stays disabled
                    // and grey. At 0 the "(0s)" text is replaced at once by the send label and the
                    // button becomes active again.
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                        bindsafephoneSend.setEnabled(false);
                        bindsafephoneSend.setTextColor(getResources().getColor(R.color.colorGrayTxt));
                    } else {
                        bindsafephoneSend.setEnabled(true);
                        bindsafephoneSend.setText("发送验证码");
                        bindsafephoneSend.setTextColor(getResources().getColor(R.color.colorYanzheng));
                    }

                    break;
            }
        }
    };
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
        // Checks run in order: empty phone, empty code, then a code shorter than five characters.
        // For example, "1234" is rejected and "12345" passes. The phone format is not rechecked
        // here.
        if(TextUtils.isEmpty(bindsafephonePhone.getText())){
            showToast("安全手机号为设置");
        }else if(TextUtils.isEmpty(bindsafephoneYz.getText())){
            showToast("验证码不能为空");
        }else if(bindsafephoneYz.getText().length()<5){
            showToast("验证码输入有误");
        }else{

            SubscriberOnNextListener<HttpResult> subscriber = new SubscriberOnNextListener<HttpResult>(){
                @Override
                public void onNext(HttpResult o) {
                   // Any other status leaves the screen open and shows no message.
                   if(o.getStatus()==1){
                       finish();
                       showToast(o.getInfo());
                   }
                }
            };
            // Submits the phone text and the code, with "1" as the last argument.
            HttpMethods.getLongConnectInstance().GetAuthCode(new NoProgressSubscriber<>(subscriber,mContext),bindsafephonePhone.getText().toString(),bindsafephoneYz.getText().toString(),"1");
        }

    }



}

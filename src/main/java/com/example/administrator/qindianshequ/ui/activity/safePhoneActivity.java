/*
 * Has the user confirm the bound phone number with an SMS code before going on to change the pay
 * password. initViewsAndEvents shows the number masked, or closes the screen when no number is
 * bound. The send button starts a 60-second countdown and asks the server for a code. Countdown
 * and the handler share the recLen state, and handler messages drive each tick. The nav bar's
 * right button checks the typed code with the server. On success it opens changePayPsd and closes
 * this screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

/**
 * 手机号安全验证界面
 */
public class safePhoneActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, View.OnClickListener {
    @Bind(R.id.safephoneverification_nav)
    NavigationView safephoneverificationNav;
    @Bind(R.id.safephoneverification_txt1)
    TextView safephoneverificationTxt1;
    @Bind(R.id.safephoneverification_phone)
    TextView safephoneverificationPhone;
    @Bind(R.id.safephoneverification_send)
    Button safephoneverificationSend;
    @Bind(R.id.safephoneverification_yz)
    EditText safephoneverificationYz;
    /**
     * Seconds left before the code can be sent again. Countdown resets it to 60, and each handler
     * tick lowers it by one.
     */
    private int recLen = 60;
    /**
     * Each message with what 1 is one second of countdown. While time remains, the tick posts the
     * next one a second later and keeps the button disabled and grey. At zero, the button gets
     * back its enabled state, its text and its colour. After a tap, the button shows (59s) down to
     * (1s), and the sixtieth tick restores it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    safephoneverificationSend.setText(String.format("(%ds)重新发送", recLen));
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                        safephoneverificationSend.setEnabled(false);
                        safephoneverificationSend.setTextColor(getResources().getColor(R.color.colorGrayTxt));
                    } else {
                        safephoneverificationSend.setEnabled(true);
                        safephoneverificationSend.setText("发送验证码");
                        safephoneverificationSend.setTextColor(getResources().getColor(R.color.colorYanzheng));
                    }
                    break;
            }

        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.safephoneverification;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {


    }

    @Override
    protected void initViewsAndEvents() {
        safephoneverificationNav.setTitle("安全手机验证");
        safephoneverificationNav.setRightTxtView("下一步");
        safephoneverificationNav.setClickCallback(this);

        // With no bound number there is nothing to verify, so the screen closes. The later code
        // reads getBindMobile expecting a number.
        if (userInfoIntance.getInstance().getmLoginModel().getBindMobile().length() == 0) {
            showToast("请先绑定安全手机!");
            finish();
        } else {
            // Keeps the first three and the last four of an 11-character number, so 13812345678
            // shows as 138****5678. The send button gets its listener only on this branch.
            safephoneverificationPhone.setText(userInfoIntance.getInstance().getmLoginModel().getBindMobile().substring(0, 3) + "****" + userInfoIntance.getInstance().getmLoginModel().getBindMobile().substring(7, 11));
            safephoneverificationSend.setOnClickListener(this);
        }
    }

    /**
     * Disabling the button before the first tick stops a second tap from restarting the countdown.
     * The first tick arrives after one second. The request for a code sends the bound number with
     * "2", the same value GetAuthCode gets later. Its onNext is empty, so the countdown runs
     * whatever the server replies.
     */
    private void Countdown() {
        recLen = 60;
        safephoneverificationSend.setEnabled(false);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);

        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult result) {
            }
        };
        HttpMethods.getLongConnectInstance().GetSendMsg(new ProgressSubscriber(subscriber, mContext), userInfoIntance.getInstance().getmLoginModel().getBindMobile(), "2");
    }

    @Override
    public void onClick(View v) {
        // The send button is the only view with this listener, so every call here starts a new
        // code request.
        Countdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not keep rescheduling and updating the button
        // after the activity is gone.
        handler.removeMessages(1);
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
        // The code is checked locally first. An empty code and one of fewer than five characters
        // each get their own toast, so "1234" shows 验证码输入有误. Only codes of five or more characters
        // reach the server.
        if (TextUtils.isEmpty(safephoneverificationYz.getText())) {
            showToast("验证码未输入");
        } else if (safephoneverificationYz.getText().length() < 5) {
            showToast("验证码输入有误");
        } else {
            SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {

                @Override
                public void onNext(HttpResult result) {
                    // Status 1 goes on to changePayPsd. Any other status shows the server's info,
                    // and a null result shows a connection error.
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            readyGoThenKill(changePayPsd.class);
                        } else {
                            showToast(result.getInfo());
                        }
                    } else {
                        showToast("服务器连接出错");
                    }

                }
            };
            // Sends the bound number, the typed code and "2". The ProgressSubscriber hands the
            // reply to the onNext above.
            HttpMethods.getLongConnectInstance().GetAuthCode(new ProgressSubscriber(subscriber, mContext),
                    userInfoIntance.getInstance().getmLoginModel().getBindMobile(), safephoneverificationYz.getText().toString(), "2");

        }
    }
}

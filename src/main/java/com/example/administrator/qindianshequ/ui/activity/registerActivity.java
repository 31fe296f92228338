/*
 * First step of sign-up: the user enters a phone number, asks for an SMS code and submits the
 * number with the code for checking. Tapping the send-code button checks the number's format,
 * starts a 60-second countdown that keeps the button disabled and fires the SMS request. The
 * countdown runs on a Handler that reposts message 9 once a second. A successful code check
 * forwards the phone number to chooseAreaActivity and closes this screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class registerActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, View.OnClickListener {
    @Bind(R.id.reg_nav)
    NavigationView regNav;
    @Bind(R.id.reg_phone_edt)
    EditText regPhoneEdt;
    @Bind(R.id.reg_psd_edt)
    EditText regPsdEdt;
    @Bind(R.id.reg_sendYz)
    TextView regSendYz;

    /**
     * Seconds left on the resend countdown; it is reset to 60 each time a code is requested.
     */
    private int recLen = 60;
    private Handler mHandler;
    /**
     * Kept as a field and replaced on each checkCode call.
     */
    private SubscriberOnNextListener subscriber;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.registeractivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        regNav.setTitle("注册账号");
        regNav.setRightTxtView("下一步");
        regNav.setClickCallback(this);
        regSendYz.setOnClickListener(this);
        // The handler must exist before the send button can be tapped, because Countdown posts to
        // it.
        initHandler();
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops touching views after the activity is
        // gone.
        mHandler.removeMessages(9);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_sendYz:
                Countdown();
                break;
        }
    }

    /*
    下一步
     */
    @Override
    public void onRightClick() {
        // Both fields must be non-empty before the code check runs; each gap shows its own toast.
        if (TextUtils.isEmpty(regPhoneEdt.getText())) {
            showToast("手机号未输入");
            return;
        } else if (TextUtils.isEmpty(regPsdEdt.getText())) {
            showToast("请输入密码");
            return;
        }
        checkCode();//验证手机验证码
    }

    /*
    验证手机验证码
     */
    private void checkCode() {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", regPhoneEdt.getText().toString());
        // The second input's text is sent under the "code" key.
        map.put("code", regPsdEdt.getText().toString());
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                Log.e("tag", "newt:" + result.getInfo());
                showToast("验证成功!");
                Bundle bundle = new Bundle();
                bundle.putString("mobile", regPhoneEdt.getText().toString());
                // The phone number goes on under "mobile", and readyGoThenKill closes this screen
                // as the next one opens.
                readyGoThenKill(chooseAreaActivity.class, bundle);
            }
        };
        HttpMethods.getLongConnectInstance().PostCheckCode(new ProgressSubscriber<>(subscriber, mContext), map);
    }

    private void show() {
        Log.e("tag", "777");
    }

    /*
    获取验证码
     */
    private void Countdown() {
        show();
        // An invalid number shows a toast only: the countdown does not start and no SMS is
        // requested.
        if (!PublicUtils.isMobile(regPhoneEdt.getText().toString())) {
            showToast("手机号不正确");
        } else {
            recLen = 60;
            // The button is disabled before the first tick, so it cannot be tapped again during
            // the one-second gap.
            regSendYz.setEnabled(false);
            Message msg = mHandler.obtainMessage(9);
            mHandler.sendMessageDelayed(msg, 1000);

            Subscriber<HttpResult> subscrib = new Subscriber<HttpResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    Log.e("tag", "getMsgError:" + e.getMessage());
                    showToast(e.getMessage());
                }

                @Override
                public void onNext(HttpResult result) {
                    Log.e("tag", "result:" + result.getInfo());
                    showToast(result.getInfo());
                }
            };

            // The SMS request uses a plain Subscriber with no progress dialog. Errors and replies
            // are only logged and shown as toasts, while the countdown carries on either way.
            HttpMethods.getLongConnectInstance().GetSendMsg(subscrib, regPhoneEdt.getText().toString(), "1");

        }

    }


    @Override
    public void onBackClick() {
        finish();
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 9:
                        // Each tick decrements first. Starting from 60, the first tick shows
                        // "(59s)", and the sixtieth tick reaches 0, which goes to the branch that
                        // re-enables the button.
                        recLen--;
                        regSendYz.setText(String.format("(%ds)重新发送", recLen));
                        if (recLen > 0) {
                            // Another delayed message 9 is posted only while time remains, so the
                            // chain ends by itself at 0.
                            Message msg1 = mHandler.obtainMessage(9);
                            mHandler.sendMessageDelayed(msg1, 1000);
                            regSendYz.setEnabled(false);
                            regSendYz.setTextColor(getResources().getColor(R.color.colorGrayTxt));
                        } else {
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

/*
 * Lets the user request an SMS verification code for the mobile number shown, then submit that
 * code to update the bound phone. The number comes from the logged-in user's model and is shown in
 * a TextView. The send button checks the number and asks the server for a code. Only a success
 * status starts a 60-second countdown, driven by delayed Handler messages, that keeps the button
 * disabled. The navigation bar's right button sends the number and the code to the update endpoint
 * and closes the screen on success.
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
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

//换绑定手机
public class telChange extends BaseAppCompatActivity implements NavigationView.ClickCallback,View.OnClickListener {

    @Bind(R.id.changephone_nav)
    NavigationView changephoneNav;
    @Bind(R.id.changephone_send)
    Button changephoneSend;
    @Bind(R.id.changephone_yz)
    EditText changephoneYz;
    @Bind(R.id.changephone_phone)
    TextView changephonePhone;

    /**
     * Seconds left before another code can be requested; reset to 60 on each successful send and
     * lowered by one on each handler tick.
     */
    private int recLen = 60;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.changephone;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        changephoneNav.setTitle("更换手机号码");
        changephoneNav.setRightTxtView("完成");
        changephoneNav.setClickCallback(this);
        // Filled from the current login model, so the screen expects a logged-in user to exist
        // when it opens.
        changephonePhone.setText(userInfoIntance.getInstance().getmLoginModel().getMobile());
        changephoneSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks for empty first, then the format via PublicUtils.isMobile; only a number that
        // passes both reaches the server request.
        if(TextUtils.isEmpty(changephonePhone.getText())){
            showToast("手机号不能为空");
        }else if(!PublicUtils.isMobile(changephonePhone.getText().toString())){
            showToast("手机号输入有误");
        }else {
            Countdown();
        }
    }

    //倒数计时
    private void Countdown() {
        // The server's info text is toasted whether or not the status is 1; a null response gets a
        // generic connection-error toast instead.
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult response) {
                if(response != null){
                    if(response.getStatus() == 1){
                        recLen = 60;
                        // The first tick is posted one second after the successful response, and
                        // each later tick is posted by the handler itself.
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                    showToast(response.getInfo());
                }else{
                    showToast("服务器连接出错");
                }
            }
        };
        // Sends the displayed number together with the fixed argument "1" through the
        // long-connection HttpMethods instance.
        HttpMethods.getLongConnectInstance().GetSendMsg(new NoProgressSubscriber<HttpResult>
                (subscriber,mContext),changephonePhone.getText().toString(),"1");

    }

    /**
     * Each message with what 1 lowers recLen and rewrites the button label. While recLen stays
     * above 0, it posts the next message one second later and keeps the button disabled and gray.
     * At 0 it re-enables the button and restores its label and color. Example: after a send, the
     * ticks show 59 down to 1 over about 59 seconds, and the 60th tick reaches 0 and resets the
     * button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    changephoneSend.setText(String.format("(%ds)重新发送",recLen));
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                        changephoneSend.setEnabled(false);
                        changephoneSend.setTextColor(getResources().getColor(R.color.colorGrayTxt));
                    }else{
                        changephoneSend.setEnabled(true);
                        changephoneSend.setText("发送验证码");
                        changephoneSend.setTextColor(getResources().getColor(R.color.colorYanzheng));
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

    /**
     * Requires a non-empty code of at least 5 characters before sending the number and the code. A
     * status of 1 closes the activity, and the server's info text is toasted either way.
     */
    @Override
    public void onRightClick() {
        if(TextUtils.isEmpty(changephoneYz.getText())){
            showToast("验证码未输入");
        }else if(changephoneYz.getText().length() < 5){
            showToast("验证码输入有误");
        }else{
            SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult response) {
                    if(response != null){
                        if(response.getStatus() == 1){
                            finish();
                        }
                        showToast(response.getInfo());
                    }else{
                        showToast("服务器连接出错");
                    }
                }
            };
            HttpMethods.getLongConnectInstance().GetUpdatePhone(new ProgressSubscriber<HttpResult>
                    (subscriber,mContext),changephonePhone.getText().toString(),
                    changephoneYz.getText().toString());
        }
    }
}

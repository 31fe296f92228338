/*
 * Lets the user type feedback and send it with the right-hand button. An empty message just closes
 * the screen. Otherwise the text goes to GetAddFeedBack, and the server's reply decides whether
 * the screen closes.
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

public class feedBack extends BaseAppCompatActivity implements NavigationView.ClickCallback {


    @Bind(R.id.feedback_nav)
    NavigationView feedbackNav;
    @Bind(R.id.feedback_message)
    EditText feedbackmessage;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.feedback;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        feedbackNav.setClickCallback(this);
        feedbackNav.setTitle("意见反馈");
        feedbackNav.setRightTxtView("保存");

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
        // An empty field means there is nothing to send, so the screen closes without a request.
        if (TextUtils.isEmpty(feedbackmessage.getText())) {
            finish();
        } else {
            SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult o) {
                    // When a result arrives, its info text is shown first.
                    if (o !=null){
                        showToast(o.getInfo());
                        // Only status 1 shows the success toast and closes the screen; any other
                        // status leaves the text in place so it can be sent again.
                        if (o.getStatus()==1){
                            showToast("提交成功");
                          finish();
                        }
                    }
                }
            };
            // The message is read again here, so the request carries the same text the emptiness
            // check just tested.
            HttpMethods.getInstance().GetAddFeedBack(new NoProgressSubscriber<HttpResult>(subscriberOnNextListener,mContext), feedbackmessage.getText().toString());
        }

    }
}

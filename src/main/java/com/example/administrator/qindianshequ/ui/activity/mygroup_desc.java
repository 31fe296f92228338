/*
 * Sends a request to join a group, with a message typed by the user. The group id arrives in the
 * extras as gid. The confirm button calls HttpMethods.GetGroupAdd with that id, the typed text and
 * the logged-in user's id, then toasts the reply's info and closes.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class mygroup_desc extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.mygroupdesc_nav)
    NavigationView mygroupdescNav;
    @Bind(R.id.mygroupdesc_edt)
    EditText mygroupdescEdt;
    private String gid;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroupdesc;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
     // gid is only stored here and used later by onRightClick, and an absent key leaves it null.
     gid=extras.getString("gid");
    }

    @Override
    protected void initViewsAndEvents() {
      mygroupdescNav.setTitle("申请入群");
      mygroupdescNav.setRightTxtView("确定");
      mygroupdescNav.setClickCallback(this);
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
        SubscriberOnNextListener subscriberOnNextListener=new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
               // finish is called only from onNext, after the reply's info is shown, so the screen
               // stays open until a reply arrives.
               showToast(o.getInfo());
                finish();
            }
        };
        // The user id comes from the userInfoIntance singleton's login model, which must already
        // be set or getId throws.
        HttpMethods.getInstance().GetGroupAdd(new NoProgressSubscriber(subscriberOnNextListener,mContext),gid,mygroupdescEdt.getText().toString(),userInfoIntance.getInstance().getmLoginModel().getId());
    }
}

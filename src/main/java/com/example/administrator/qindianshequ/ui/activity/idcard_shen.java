/*
 * Lets a user apply for an ID card after reviewing their profile. Setup titles the bar, wires the
 * send button and at once requests the user's profile. It shows the name, phone, composed address
 * and home address, then stores the profile in the shared login model and the cache. Pressing send
 * issues the apply request, and a reply with nonzero status is toasted and closes the screen. Both
 * flows assign their listener to the one sub field before their request, so sub refers to
 * whichever request was started last.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.userInfoModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;

public class idcard_shen extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.idcard_shen_nav)
    NavigationView idcardShenNav;
    @Bind(R.id.txt1)
    TextView txt1;
    @Bind(R.id.idcard_shen_name)
    TextView idcardShenName;
    @Bind(R.id.txt2)
    TextView txt2;
    @Bind(R.id.idcard_shen_tel)
    TextView idcardShenTel;
    @Bind(R.id.txt3)
    TextView txt3;
    @Bind(R.id.idcard_shen_addr)
    TextView idcardShenAddr;
    @Bind(R.id.txt4)
    TextView txt4;
    @Bind(R.id.idcard_shen_home)
    TextView idcardShenHome;
    @Bind(R.id.idcard_shen_send)
    Button idcardShenSend;
    /**
     * Shared by the profile load and the apply request, and each of them reassigns it. Each
     * ProgressSubscriber already holds the listener it was given, so a reassignment does not
     * redirect an earlier reply.
     */
    private SubscriberOnNextListener sub;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.idcard_shen;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * No extras are read, because the screen takes all its data from the profile request.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        idcardShenNav.setTitle("ID卡申请");
        idcardShenNav.setClickCallback(this);
        idcardShenSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub = new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult o) {
                        // Nonzero status counts as success. For example, status 1 toasts the
                        // server info and finishes, while status 0 stays on screen with a fixed
                        // error toast.
                        if (o.getStatus() != 0) {
                            showToast(o.getInfo());
                            finish();
                        } else {
                            showToast("数据获取有误");
                        }
                    }
                };
                // The apply request carries only the subscriber and takes no data from the
                // screen's fields.
                HttpMethods.getInstance().GetApplyCard(new ProgressSubscriber<HttpResult>(sub,idcard_shen.this));

            }
        });
        sub = new SubscriberOnNextListener<HttpResult<userInfoModel>>() {
            @Override
            public void onNext(HttpResult<userInfoModel> o) {
                // A null reply gets a fixed error toast, and a reply without resources shows the
                // server's info instead.
                if (o == null) {
                    showToast("未知错误");
                } else if(o.getResources() != null) {
                    idcardShenName.setText(o.getResources().getUserName());
                    idcardShenTel.setText(o.getResources().getMobile());
                    // Joins three region names with hyphens and adds the community after a space.
                    // For example, P, C, A and Comm give "P-C-A Comm", and a null part prints as
                    // "null".
                    idcardShenAddr.setText(o.getResources().getPName() + "-" + o.getResources().getCName() + "-" + o.getResources().getAName() + " " + o.getResources().getCommunityName());
                    idcardShenHome.setText(o.getResources().getAddress());
                    // After display, the profile replaces the shared login model. The profile alone
                    // is then cached as JSON under the cached "userId" string, as getCaChe reads it.
                    userInfoIntance.getInstance().setmLoginModel(o.getResources());
                    CaCheUtils caCheUtils = new CaCheUtils(mContext, aCache.getAsString("userId"));
                    Gson gson = new Gson();
                    caCheUtils.UserInfoCaChe(gson.toJson(o.getResources()));
                } else {
                    showToast(o.getInfo());
                }
            }
        };
        HttpMethods.getInstance().GetUserInfo(new ProgressSubscriber<HttpResult<userInfoModel>>(sub, mContext));
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackClick() {
        // Back only closes the screen, and the right button has no action.
        finish();
    }
}

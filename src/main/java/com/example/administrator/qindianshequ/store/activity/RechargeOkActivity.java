/*
 * Confirms a finished purchase. It adds a title bar to container and fetches the account balance
 * once when the views are set up. The coin count is shown in tvYue, and balance, coin and point
 * are written to the per-user cache through CaCheUtils. Both the back arrow and the OK button
 * finish the activity.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.model.BalanceModel;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.example.administrator.qindianshequ.utils.CaCheUtils;

public class RechargeOkActivity extends BaseAppCompatActivity implements StoreTopView.TopBack {


    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.tv_yue)
    TextView tvYue;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.recharge_okview;
    }

    @Override
    protected void initViewsAndEvents() {
        StoreTopView storeTopView = new StoreTopView(this);
        storeTopView.setTitle("充值成功");
        storeTopView.setOnBack(this);
        container.addView(storeTopView.getView());
        // The balance is fetched once here rather than in onResume, so the figure is not refreshed
        // when the activity returns to the foreground.
        getBanlance();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds container, tvYue and the bt_ok click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onBack() {
        finish();
    }
    @OnClick(R.id.bt_ok)
    public void onClick() {
        finish();
    }

    void getBanlance() {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<BalanceModel>>() {
            @Override
            public void onNext(HttpResult<BalanceModel> o) {
                if (o.getStatus() == 1) {
                   // Only the coin value is shown. For example, coin "30" gives "亲点余额：30".
                   tvYue.setText("亲点余额："+o.getResources().getCoin());
                    // The cache is opened for the user id stored in aCache under "userId".
                    CaCheUtils caCheUtils = new CaCheUtils(mContext, aCache.getAsString("userId"));
                    // The three values from BalanceModel are copied into a NewBanlanceModel, and
                    // UserBalance then stores it.
                    NewBanlanceModel newBanlanceModel =new NewBanlanceModel();
                    newBanlanceModel.setBalance(o.getResources().getBalance());
                    newBanlanceModel.setCoin(o.getResources().getCoin());
                    newBanlanceModel.setPoint(o.getResources().getPoint());
                    caCheUtils.UserBalance(newBanlanceModel);
                } else {
                    // Any status other than 1 leaves tvYue and the cache unchanged and only shows
                    // the server's message.
                    showToast(o.getInfo());
                }
            }
        };
        HttpMethods.getInstance().getBanlance(new ProgressSubscriber<HttpResult<BalanceModel>>(subscriber, this));
    }
}

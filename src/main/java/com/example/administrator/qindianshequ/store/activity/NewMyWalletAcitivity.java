/*
 * Shows the user's wallet. Each onResume asks the server for the account balance and points, shows
 * them, and writes them to a per-user cache. It also queries the phone-credit balance and validity
 * through SDKUtils, using the phone number stored in preferences. SDKManager is set up in
 * initViewsAndEvents, and its request mode is saved in onDestroy. The top-up button opens
 * payActivity.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.model.BalanceModel;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.activity.payActivity;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.lzy.sdk.BalanceMode;
import com.lzy.sdk.OnDataArrivedListener;
import com.lzy.sdk.SDKManager;
import com.lzy.sdk.SDKUtils;

public class NewMyWalletAcitivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.nav)
    NavigationView mNavigationView;
    @Bind(R.id.tv_coin)
    TextView tvCoin;
    @Bind(R.id.bt_point)
    Button btPoint;

    @Bind(R.id.bt_fee)
    Button mBtnFee;

    @Bind(R.id.btn_valid_time)
    Button mBtnValidTime;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mywallet;
    }

    @Override
    protected void initViewsAndEvents() {
        mNavigationView.setTitle("我的钱包");
        mNavigationView.setClickCallback(this);
        // Paired with SDKManager.saveRequestMode in onDestroy.
        SDKManager.init(getApplicationContext());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from payActivity shows fresh values
        // without any extra step.
        getAccountBalance();
    }

    @OnClick(R.id.tv_coin)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coin:
                break;
        }
    }

    private void getAccountBalance() {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<BalanceModel>>() {
            @Override
            public void onNext(HttpResult<BalanceModel> result) {
                if (result.getStatus() == 1) {
                    // A status of 1 fills the labels. For example, a balance of 12.50 shows as
                    // "¥12.50" and the points as "积分：" followed by the value. Any other status
                    // only shows the reply's info as a toast.
                    tvCoin.setText(String.format("¥%s",result.getResources().getBalance()));
                    btPoint.setText(String.format("积分：%s", result.getResources().getPoint()));
                    // The cache is keyed by the userId in aCache. Coin is stored along with
                    // balance and point, even though this screen does not show it.
                    CaCheUtils cCacheUtils = new CaCheUtils(mContext, aCache.getAsString("userId"));
                    NewBanlanceModel newBanlanceModel = new NewBanlanceModel();
                    BalanceModel balanceModel = result.getResources();
                    newBanlanceModel.setBalance(balanceModel.getBalance());
                    newBanlanceModel.setCoin(balanceModel.getCoin());
                    newBanlanceModel.setPoint(balanceModel.getPoint());
                    cCacheUtils.UserBalance(newBanlanceModel);
                } else {
                    showToast(result.getInfo());
                }

            }

        };

        // The balance request is only sent here; its reply comes later through the listener above.
        HttpMethods.getInstance().getBanlance(new ProgressSubscriber<HttpResult<BalanceModel>>(subscriber, this));
        // getFee is wrapped so that an exception while starting the credit query is only printed,
        // and the balance request that was already sent goes on.
        try {
            getFee();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.bt_chong)
    public void onClick() {
        readyGo(payActivity.class);
    }

    private void getFee(){
        // The query is keyed by the "ph" value in the "user" preferences. The reply comes to the
        // listener, not as a return value.
        SDKUtils.query_balance(getSharedPreferences("user", MODE_PRIVATE).getString("ph", ""), new OnDataArrivedListener<BalanceMode>() {
            @Override
            public void onDataArrived(BalanceMode datas) {
                if (datas != null){
                    // Only code "4000" counts as success. With data present, the buttons show the
                    // credit balance and valid time. With "4000" and null data, the buttons keep
                    // their current text.
                    if (datas.code.equals("4000")){
                            if (datas.data != null){
                                mBtnFee.setText(String.format("话费余额：%s",datas.data.balance));
                                mBtnValidTime.setText(String.format("话费有效期：%s",datas.data.valid_time));
                            }
                    }else{
                        // Any other code, a null response, or onFailure all show the same two
                        // failure texts.
                        mBtnFee.setText("获取话费余额失败");
                        mBtnValidTime.setText("获取话费有效期失败");
                    }
                }
                else{
                    mBtnFee.setText("获取话费余额失败");
                    mBtnValidTime.setText("获取话费有效期失败");
                }
            }

            @Override
            public void onFailure(Throwable err, String error) {
                mBtnFee.setText("获取话费余额失败");
                mBtnValidTime.setText("获取话费有效期失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the SDK's request mode with the application context when the screen goes away.
        SDKManager.saveRequestMode(getApplicationContext());
    }

    @Override
    public void onBackClick() {
        // The back arrow in NavigationView closes the wallet screen.
        finish();
    }

    /**
     * The right-hand button of the navigation bar does nothing on this screen.
     */
    @Override
    public void onRightClick() {

    }
}

/*
 * Shows the user's balance on the charging screen. initViewsAndEvents first fills the balance text
 * from the copy cached under the current userId, then calls getBalance. The upBalance override
 * rewrites the same text whenever a NewBanlanceModel update arrives. So the screen starts with
 * cached data and is refreshed afterwards, and the back button closes it.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class chargeActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.nav_charge)
    NavigationView navCharge;
    @Bind(R.id.charge_scan)
    ImageView chargeScan;
    private CaCheUtils caCheUtils;
    private SubscriberOnNextListener subscriber;
    @Bind(R.id.charge_balance)
    TextView chargeBalance;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.chargeactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        navCharge.setTitle("即刻充电");
        navCharge.setClickCallback(this);
        // The cache helper is keyed by the userId string stored in aCache, so the balance shown
        // belongs to that user. The amount is displayed as the coin value followed by the yuan
        // sign.
        caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));
        userBalance = caCheUtils.getUserBalance();
        chargeBalance.setText(userBalance.getCoin() + "元");


        getBalance();
    }

    @Override
    protected void upBalance(NewBanlanceModel upDate) {
        // Calling super first keeps the base handling of the update before the label is
        // overwritten with the new coin value.
        super.upBalance(upDate);
        chargeBalance.setText(upDate.getCoin() + "元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result, whatever its request and result codes, leads to beginCharge with
        // the fixed argument "2".
        beginCharge("2");
    }



    private void beginCharge(String scan_result) {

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

    }

    @OnClick(R.id.charge_scan)
    public void onClick() {

    }
}

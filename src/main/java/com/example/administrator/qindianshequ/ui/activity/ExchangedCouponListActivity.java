/*
 * Screen listing the user's exchanged coupons. onCreate sets up the title bar and a vertical list,
 * then starts one signed request. The request runs on an IO thread, its result arrives on the main
 * thread, and a non-null data block replaces the adapter's items. A loading dialog is shown before
 * the call and closed when it ends.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.qindianshequ.Model.ExchangedCouponModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseActivity;
import com.example.administrator.qindianshequ.couponnet.RetrofitHelper;
import com.example.administrator.qindianshequ.ui.adapter.ExchangedCouponsAdapter;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.lzy.sdk.MD5;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已兑换的优惠券：按登录手机号查 exchange/lists。
 */
public class ExchangedCouponListActivity extends BaseActivity implements NavigationView.ClickCallback {
    private static final String AGENT_ID = "YOUR_AGENT_ID";
    private static final String KEY = "YOUR_API_KEY";
    private ExchangedCouponsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchanged_coupon_list);
        NavigationView mTitle = (NavigationView) findViewById(R.id.nav);
        mTitle.setTitle("已兑换优惠券");
        mTitle.setClickCallback(this);
        RecyclerView recyclerCoupon = (RecyclerView) findViewById(R.id.recycler_exchanged_coupon);
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExchangedCouponsAdapter(R.layout.item_exchanged_coupon);
        mAdapter.bindToRecyclerView(recyclerCoupon);
        getExchangedCouponList();
    }

    private void getExchangedCouponList() {
        showLoadingDialog();
        // 签名同 GoodsDetailActivity：MD5("agent_id=..&mobile=.." + 秒 + KEY)
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", AGENT_ID);
        // mPhoneNumber is inherited from BaseActivity. It is the mobile used both here and in the
        // signed string.
        map.put("mobile", mPhoneNumber);
        // time and the token share one seconds value, so they always agree.
        map.put("time", timestamp);
        // The signed part lists agent_id then mobile and leaves time out. Reordering or adding a
        // key here changes the token.
        String keyParams = "agent_id" + "=" + AGENT_ID + "&" +
                "mobile" + "=" + mPhoneNumber;
        map.put("token", MD5.getMD5(keyParams + timestamp + KEY));
        // subscribeOn runs the call on an IO thread, and observeOn brings the callbacks to the
        // main thread, where the adapter and dialog may be touched.
        Subscription subscription = RetrofitHelper.createService()
                .getExchangedCouponList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangedCouponModel>() {
                    @Override
                    public void onCompleted() {
                        // An Observer gets at most one of onCompleted or onError, so the dialog is
                        // closed once when the call ends.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        showToast("网络连接错误");
                    }

                    @Override
                    public void onNext(ExchangedCouponModel model) {
                        // A response without data leaves the current list unchanged; otherwise
                        // setNewData replaces it.
                        if (model.getData() != null) {
                            mAdapter.setNewData(model.getData().getList());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * No right-side action on this screen.
     */
    @Override
    public void onRightClick() {

    }
}

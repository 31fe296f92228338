/*
 * Runs the top-up flow. On open it asks the server whether the first-recharge tier is available,
 * records the answer in appManager.appManager.isFrist, then loads the amount list into a
 * three-column grid. The tapped amount is kept in payMoney, and the pay button opens payPopWindow.
 * The chosen method leads either to an Alipay order that PayTask completes on a worker thread, or
 * to a WeChat order handed to WxPay. Each onStart fetches the balance again through getBalance,
 * which ends in upBalance.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.AliPayModel;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.PayMoney;
import com.example.administrator.qindianshequ.Model.WxOrderModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.MoneyGridAdapter;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.example.administrator.qindianshequ.utils.AliPay;
import com.example.administrator.qindianshequ.utils.WxPay;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.payPopWindow;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 账户充值：选金额，支付宝或微信付款，结果页 paystatusActitivy（3 成功 / 4 失败）。
 * 导航右侧进入代人充值，下方进入话费充值。
 */
public class payActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, MoneyGridAdapter.MyItemClickListener {
    @Bind(R.id.pay_nav)
    NavigationView navigationView;
    @Bind(R.id.pay_money_recy)
    RecyclerView pay_recy;
    @Bind(R.id.pay_balance)
    TextView pay_balance;
    @Bind(R.id.pay_money_end)
    Button pay_money_end;
    @Bind(R.id.pay_phone)
    TextView pay_phone;
    private MoneyGridAdapter adapter;
    /**
     * Shared by all requests on this screen. initViewsAndEvents stores the amount-list listener
     * here, and the first-recharge callback passes whatever it holds to GetAmout. chargeMoneyWx
     * and alipayPayment each replace it with their own listener.
     */
    private SubscriberOnNextListener subscriber;
    /**
     * Null until a grid item is tapped. The pay button checks it, and both payment methods read
     * its id.
     */
    private PayMoney payMoney;
    payPopWindow menuWindow; //支付方式弹窗

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.payactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        navigationView.setTitle("充值");
        navigationView.setRightTxtView("代人充值");
        navigationView.setClickCallback(this);
        adapter = new MoneyGridAdapter(this);
        adapter.setOnItemClickListener(this);
        pay_recy.setLayoutManager(new GridLayoutManager(this, 3));
        pay_recy.setAdapter(adapter);
        subscriber = new SubscriberOnNextListener<HttpResult<List<PayMoney>>>() {
            @Override
            public void onNext(HttpResult<List<PayMoney>> httpResult) {
                adapter.setDatas(httpResult.getResources());
                adapter.notifyDataSetChanged();
            }
        };
        // 先问首充资格（resources 为 true 可选第一档），再取金额表，第一档按它置灰或可选
        HttpMethods.getInstance().getFirstRecharge(new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Boolean.TRUE.equals treats null or any non-Boolean resources as false, so any
                // answer other than true leaves the first tier unavailable.
                appManager.appManager.isFrist = Boolean.TRUE.equals(httpResult.getResources());
                // The amount list is requested only from inside this callback, so isFrist is
                // already set when the grid receives its data.
                HttpMethods.getInstance().GetAmout(new ProgressSubscriber<HttpResult<List<PayMoney>>>(subscriber, mContext));
            }
        }, mContext));
        pay_money_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen amount the pop-up never opens, which is what lets itemsOnClick
                // read payMoney.
                if (payMoney == null) {
                    showToast("请选择付款金额");
                } else {
                    menuWindow = new payPopWindow(payActivity.this, itemsOnClick);
                    menuWindow.showAtLocation(pay_money_end,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        pay_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(phonechargeActivity.class);
            }
        });
    }

    //支付方式弹窗的监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.alipay_type:
                    // The subject "充值" and the chosen payment go into the Alipay order text, while
                    // the server order is requested by the item's id.
                    alipayPayment(payActivity.this, "充值", String.valueOf(payMoney.getPayment()));
                    break;
                case R.id.wxpay_type:
                    chargeMoneyWx();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(View view, PayMoney data) {
        this.payMoney = data;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, for example after the result page, so the balance
        // is fetched again each time.
        this.getBalance();
    }

    @Override
    protected void upBalance(NewBanlanceModel banlanceModel) {
        super.upBalance(banlanceModel);
        // Appending "" makes a String, so setText never treats a numeric balance as a resource id.
        pay_balance.setText(banlanceModel.getBalance() + "");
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
        readyGo(ReplacePayActivity.class);
    }

    /**
     * 微信支付，WxPay 交给微信并打开结果页
     */
    private void chargeMoneyWx() {
        // Replaces the shared subscriber. The request below asks GetRemain for an order on the
        // chosen item, passing "2" on this WeChat path.
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getResources() != null) {
                    Gson gson = new Gson();
                    // Round-tripping through Gson JSON turns the loosely typed resources object
                    // into a WxOrderModel. Its prepayId and nonce_str go to genPayReq.
                    final WxOrderModel resources = gson.fromJson(gson.toJson(httpResult.getResources()), WxOrderModel.class);
                    WxPay wxPay = new WxPay(getApplicationContext());
                    wxPay.genPayReq(resources.getPrepayId(), resources.getNonce_str());
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };
        HttpMethods.getInstance().GetRemain(new ProgressSubscriber<HttpResult>(subscriber, this),
                String.valueOf(payMoney.getId()), "2");
    }

    /**
     * 支付宝支付，PayTask 返回 resultStatus={9000} 为成功
     */
    private void alipayPayment(Context context, final String subject, final String price) {
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getResources() != null) {
                    Gson gson = new Gson();
                    AliPayModel resources = gson.fromJson(gson.toJson(httpResult.getResources()), AliPayModel.class);
                    AliPay aliPay = new AliPay();
                    // The order text combines the server's userId and orderNo with the local
                    // subject and price, and is then signed. The signature is URL-encoded before
                    // being quoted into payInfo.
                    String info = aliPay.getOrderInfo(subject, resources.getUserId(), price, resources.getOrderNo());
                    Log.i("order", info);
                    String sign = aliPay.sign(info);
                    try {
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // For example, info "A" and sign "S" give A&sign="S"& followed by
                    // getSignType().
                    final String payInfo = info + "&sign=\"" + sign + "\"&"
                            + aliPay.getSignType();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // pay blocks, so it has to stay on this worker thread. Its result is
                            // handed back to the UI thread because payResult starts an activity.
                            PayTask alipay = new PayTask(payActivity.this);
                            final String result = alipay.pay(payInfo);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payResult(result);
                                }
                            });
                        }
                    };
                    // 在子线程中发起支付
                    new Thread(payRunnable).start();
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };
        // The Alipay path passes "1" where chargeMoneyWx passes "2"; both send the chosen item's
        // id.
        HttpMethods.getInstance().GetRemain(new ProgressSubscriber<HttpResult>(subscriber, context),
                String.valueOf(payMoney.getId()), "1");
    }

    /**
     * 结果页：3 充值成功，4 充值失败
     */
    private void payResult(String result) {
        Bundle bundle = new Bundle();
        // Only a result containing resultStatus={9000} counts as success. A null result or any
        // other text opens the failure page titled "支付未完成".
        if (result != null && result.contains("resultStatus={9000}")) {
            bundle.putInt("type", 3);
        } else {
            bundle.putInt("type", 4);
            bundle.putString("title", "支付未完成");
        }
        // Only the Alipay path calls payResult in this class.
        readyGo(paystatusActitivy.class, bundle);
    }
}

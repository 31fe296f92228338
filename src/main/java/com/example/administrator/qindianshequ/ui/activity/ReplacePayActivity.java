/*
 * Lets the user top up another person's phone. The screen loads selectable amounts into a
 * three-column grid and shows the user's balance. On confirm it checks that an amount was picked
 * and that the number matches a mobile pattern, then opens a popup to choose Alipay or WeChat.
 * Each payment path sends GetOtherRemain the amount id, a channel code and the phone, then passes
 * the returned order data to that payment SDK. The subscriber field is replaced by each request,
 * and payMoney and phone, set earlier, are read only when a popup button is pressed.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.AliPayModel;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.PayMoney;
import com.example.administrator.qindianshequ.Model.WxOrderModel;
import com.example.administrator.qindianshequ.R;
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
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacePayActivity  extends BaseAppCompatActivity implements NavigationView.ClickCallback, MoneyGridAdapter.MyItemClickListener {
    @Bind(R.id.pay_nav)
    NavigationView navigationView;
    @Bind(R.id.pay_money_recy)
    RecyclerView pay_recy;
    @Bind(R.id.pay_balance)
    TextView pay_balance;
    @Bind(R.id.pay_money_end)
    Button pay_money_end;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    private MoneyGridAdapter adapter;
    private SubscriberOnNextListener subscriber;
    /**
     * Matches 11 digits starting with 13, 18, or 15 followed by any digit but 4; e.g. 13812345678
     * and 15912345678 match, 15412345678 does not. The ^ and $ anchors make find() test the whole
     * input.
     */
    private Pattern phonePattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
    private Matcher phoneMatcher;
    private Button selectBtn;
    /**
     * Null until a grid item is clicked; the confirm button stops while it is null, which keeps
     * the payment methods from calling getId or getPayment on null.
     */
    private PayMoney payMoney;
    /**
     * Holds the text captured at the last confirm click, and that value is sent with the order
     * request.
     */
    private String phone = "";
    payPopWindow menuWindow; //自定义的弹出框类
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.replacepay;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        navigationView.setTitle("代人充值");
        navigationView.setClickCallback(this);
        adapter = new MoneyGridAdapter(this);
        adapter.setOnItemClickListener(this);
        pay_recy.setLayoutManager(new GridLayoutManager(this,3));
        pay_recy.setAdapter(adapter);
        // Each response replaces the grid's whole data set, and notifyDataSetChanged redraws every
        // cell.
        subscriber = new SubscriberOnNextListener<HttpResult<List<PayMoney>>>(){
            @Override
            public void onNext(HttpResult<List<PayMoney>> httpResult) {
                adapter.setDatas(httpResult.getResources());
                adapter.notifyDataSetChanged();
            }
        };
        // The amount list is fetched once during view setup; the ProgressSubscriber receives the
        // response and forwards it to the listener above.
        HttpMethods.getInstance().GetAmout(new ProgressSubscriber<HttpResult<List<PayMoney>>>(subscriber,mContext));
        pay_money_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: amount chosen, phone not empty, phone valid. The popup
                // appears only when all three pass, anchored at the bottom centre of the pay_all
                // view.
                if (payMoney==null){
                    showToast("请选择付款金额");
                }else {
                    phone = edPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)){
                        showToast("请输入手机号");
                    }else {
                        phoneMatcher = phonePattern.matcher(edPhone.getText().toString());
                        if (phoneMatcher.find()){
                            menuWindow = new payPopWindow(ReplacePayActivity.this, itemsOnClick);
                            menuWindow.showAtLocation((View) ReplacePayActivity.this.findViewById(R.id.pay_all),
                                    Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
                        }else {
                            showToast("输入的手机号不正确，请重新输入");
                        }
                    }
                }
            }
        });
    }
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){
        public void onClick(View v) {
            // The popup is dismissed before the switch, so it closes whichever button was pressed,
            // including ids with no case.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.alipay_type:
                    // The amount goes in as text and becomes the price in the Alipay order string.
                    alipayPayment(ReplacePayActivity.this,"充值",String.valueOf(payMoney.getPayment()));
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
        // Only the last clicked item is kept; a later click replaces it.
        this.payMoney = data;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The balance is requested each time the screen becomes visible, e.g. on return from a
        // payment app; the result arrives through upBalance.
        this.getBalance();
    }
    @Override
    protected void upBalance(NewBanlanceModel banlanceModel) {
        super.upBalance(banlanceModel);
        // Appending "" turns the coin value into text for setText.
        pay_balance.setText(banlanceModel.getCoin()+"");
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
    private View.OnClickListener btnSelectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            if (selectBtn != null && selectBtn != btn) {
                selectBtn.setSelected(false);
                btn.setSelected(true);
                selectBtn = btn;
            } else if (selectBtn == null || selectBtn != btn) {
                if (selectBtn == null) {
                    btn.setSelected(true);
                    selectBtn = btn;
                }

            }
        }
    };
    /**
     * 微信支付
     */
    private void chargeMoneyWx() {
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getResources() != null) {
                    // The resources arrive untyped, so they are written to JSON and read back to
                    // get a WxOrderModel.
                    java.lang.reflect.Type listType = new TypeToken<WxOrderModel>() {
                    }.getType();
                    Gson gson = new Gson();
                    String json = gson.toJson(httpResult.getResources());
                    final WxOrderModel resources = gson.fromJson(json, listType);
                    // The WxPay request is posted to the UI thread rather than made from the
                    // callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WxPay wxPay = new WxPay(getApplicationContext());
                            wxPay.genPayReq(resources.getPrepayId(),resources.getNonce_str());
                        }
                    });
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };
        // This path sends channel code "2", while the Alipay path sends "1", along with the chosen
        // amount's id and the confirmed phone.
        HttpMethods.getInstance().GetOtherRemain(new ProgressSubscriber<HttpResult>(subscriber, this),
                String.valueOf(payMoney.getId()), "2", phone);
    }

    /**
     * 支付宝支付
     * @param context
     */
    private void alipayPayment(Context context,String subject,String price) {
        if (TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID") || TextUtils.isEmpty("YOUR_ALIPAY_RSA_PRIVATE_KEY")
                || TextUtils.isEmpty("YOUR_ALIPAY_SELLER_ID")) {
            new AlertDialog.Builder(context)
                    .setTitle("警告")
                    .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ReplacePayActivity.this.finish();
                                }
                            }).show();
            return;
        }
        // This replaces the shared subscriber field; the next request overwrites it again.
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getResources() != null) {
                    java.lang.reflect.Type listType = new TypeToken<AliPayModel>() {
                    }.getType();
                    Gson gson = new Gson();
                    String json = gson.toJson(httpResult.getResources());
                    AliPayModel resources = gson.fromJson(json, listType);
                    AliPay aliPay = new AliPay();
                    // The order string combines the subject and price passed in with the user id
                    // and order number from the server.
                    String info = aliPay.getOrderInfo(subject, resources.getUserId(), price, resources.getOrderNo());
                    /**
                     * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
                     */
                    Log.i("order", info);
                    // The signature is computed over exactly this info string, so info must not
                    // change after this point.
                    String sign = aliPay.sign(info);
                    try {
                        /**
                         * 仅需对sign 做URL编码
                         */
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // If UTF-8 encoding throws, the stack trace is printed and the unencoded
                        // sign is used.
                        e.printStackTrace();
                    }
                    /**
                     * 完整的符合支付宝参数规范的订单信息
                     */
                    final String payInfo = info + "&sign=\"" + sign + "\"&"
                            + aliPay.getSignType();
                    // pay() is not called on the calling thread; the new thread runs it and its
                    // return value is discarded.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(ReplacePayActivity.this);
                            // 调用支付接口
                            alipay.pay(payInfo);
                        }
                    };
                    // 在子线程中发起支付
                    new Thread(payRunnable).start();
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };
        HttpMethods.getInstance().GetOtherRemain(new ProgressSubscriber<HttpResult>(subscriber, this),
                String.valueOf(payMoney.getId()), "1", phone);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ReplacePayActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}

/*
 * Shows one goods item passed in through intent extras and lets the user open its product page or
 * exchange it for a coupon. Tapping the detail link opens the product in the store app chosen by
 * mType when that app is installed, or in WebActivity otherwise. Tapping exchange asks for
 * confirmation; getCoupon then fetches the coupon link into mCouponUrl and, only on success, calls
 * exchangeCoupon, whose success result opens that link. Both requests are signed the same way and
 * register their subscriptions with addSubscription.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.Model.CouponModel;
import com.example.administrator.qindianshequ.Model.ExchangeModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseActivity;
import com.example.administrator.qindianshequ.couponnet.RetrofitHelper;
import com.example.administrator.qindianshequ.utils.PackageUtil;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;
import com.lzy.sdk.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private String mUrl;
    private String mType;
    /**
     * Goods id from the extras; sent as "id" in the coupon request and as "gid" in the exchange
     * request.
     */
    private String mGid;
    /**
     * Filled only by a successful getCoupon response and read by exchangeCoupon's success branch,
     * so it must be set before the exchange runs; empty means there is no link to open.
     */
    private String mCouponUrl;
    /**
     * Detail kind from the extras; passed as the first argument of the coupon request and, after
     * an exchange, matched against "tbdetail" or "jddetail" to pick how the link opens; any other
     * value opens nothing.
     */
    private String mDetail;

    /**
     * AGENT_ID is sent as agent_id and hashed into every token; KEY is only hashed into the token
     * and is never sent as its own parameter.
     */
    private static final String AGENT_ID = "YOUR_AGENT_ID";
    private static final String KEY = "YOUR_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        NavigationView mTitle = (NavigationView) findViewById(R.id.nav);
        mTitle.setTitle("商品详情");

        mTitle.setClickCallback(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing can be shown, so the screen closes right after the toast.
        if (null == bundle) {
            showToast("获取详情失败");
            finish();
        } else {
            String pic = bundle.getString("pic");
            mGid = bundle.getString("gid");
            mType = bundle.getString("type");
            mUrl = bundle.getString("url");
            mDetail = bundle.getString("detail");
            String title = bundle.getString("title");
            String originPrice = bundle.getString("originPrice");
            String couponPrice = bundle.getString("couponPrice");
            ImageView imgGoods = (ImageView) findViewById(R.id.img_goods);
            TextView txtTitle = (TextView) findViewById(R.id.txt_title);
            TextView txtPrice = (TextView) findViewById(R.id.txt_price);
            TextView txtCouponPrice = (TextView) findViewById(R.id.txt_coupon_price);
            TextView txtDetail = (TextView) findViewById(R.id.txt_detail);
            findViewById(R.id.txt_exchange).setOnClickListener(this);
            txtDetail.setOnClickListener(this);
            Glide.with(this).load(pic).into(imgGoods);
            txtTitle.setText(title);
            txtPrice.setText(String.format("价格：%s", originPrice));
            txtCouponPrice.setText(String.format("可抵扣：%s", couponPrice));
            txtDetail.setText("查看商品详情");
            // setFlags replaces the paint's whole flag set, so anti-aliasing has to be set again
            // alongside the underline.
            txtDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_detail:
                // Only "tb" and "jd" react; any other type makes the link do nothing.
                switch (mType) {
                    case "tb":
                        // Opens the item URL directly in the installed store app's detail screen;
                        // without that package the same URL loads in WebActivity.
                        if (PackageUtil.checkPackage(mContext, "com.taobao.taobao")) {
                            Intent tbIntent = new Intent();
                            tbIntent.setAction("android.intent.action.VIEW");
                            tbIntent.setData(Uri.parse(mUrl));
                            tbIntent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                            startActivity(tbIntent);
                        } else {
                            Intent webIntent = new Intent(mContext, WebActivity.class);
                            webIntent.putExtra("title", "商品详情");
                            webIntent.putExtra("url", mUrl);
                            startActivity(webIntent);
                        }
                        break;
                    case "jd":
                        if (PackageUtil.checkPackage(mContext, "com.jingdong.app.mall")) {
                            // Takes the text between the last "/" and the last ".html" as the item
                            // id, e.g. ".../10023.html" gives "10023"; the URL must have that
                            // shape for substring to succeed.
                            String skuId = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.lastIndexOf(".html"));
                            Log.e("tag", "onItemClick: " + skuId);
                            // The id is placed, quoted, into the deep link's JSON parameters; the
                            // intent sets no class, so the system resolves it by the URI scheme.
                            String deepLink = "openapp.jdmobile://virtual?params={\"sourceValue\":\"0_productDetail_97\",\"des\":\"productDetail\",\"skuId\":" + "\""
                                    + skuId + "\""
                                    + ",\"category\":\"jump\",\"sourceType\":\"homefloor\"}";
                            Intent jdAppIntent = new Intent();
                            jdAppIntent.setData(Uri.parse(deepLink));
                            startActivity(jdAppIntent);
                        } else {
                            Intent webIntent = new Intent(mContext, WebActivity.class);
                            webIntent.putExtra("title", "商品详情");
                            webIntent.putExtra("url", mUrl);
                            startActivity(webIntent);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.txt_exchange:
                // The negative button has no listener, so it only closes the dialog; the exchange
                // starts only after the user confirms.
                android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("一经兑换后将无法退还,兑换成功后请马上领取")
                        .setNegativeButton("取消兑换", null)
                        .setPositiveButton("确认兑换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The flow always starts with getCoupon, because the exchange step
                                // needs the coupon link that it stores.
                                getCoupon(mGid);
                            }
                        });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to exchange the goods, then on a "000000" code opens mCouponUrl; any other
     * code shows the server's message. The loading dialog shown here is closed in onCompleted or
     * onError.
     */
    private void exchangeCoupon(String type, String gid, String mobile) {
        showLoadingDialog("正在兑换...");
        // Whole seconds: integer division drops the milliseconds, e.g. 5999 ms gives "5".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("gid", gid);
        map.put("mobile", mobile);
        map.put("agent_id", AGENT_ID);
        map.put("time", timestamp);
        // The signed string lists the four parameters in alphabetical key order joined with "&";
        // time and token are not part of it. For gid 7 and type tb it reads
        // "agent_id=<AGENT_ID>&gid=7&mobile=<mobile>&type=tb".
        String keyParams = "agent_id" + "=" + AGENT_ID + "&" +
                "gid" + "=" + gid + "&" +
                "mobile" + "=" + mobile + "&" +
                "type" + "=" + type;
        // The token is the MD5 of that string followed directly by the timestamp and KEY, with no
        // separators; any change to the order or separators changes the hash.
        String token = MD5.getMD5(keyParams + timestamp + KEY);
        map.put("token", token);
        // Network work runs on the io scheduler and results arrive on the main thread, where the
        // toasts, dialogs and startActivity calls run.
        Subscription subscription = RetrofitHelper.createService()
                .exchangeCoupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangeModel>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ExchangeModel exchangeModel) {
                        switch (exchangeModel.getCode()) {
                            case "000000":
                                // An exchange can succeed and still have no link to open if the
                                // coupon response returned an empty coupon_url.
                                if (TextUtils.isEmpty(mCouponUrl)) {
                                    showToast("获取优惠券失败");
                                } else {
                                    switch (mDetail) {
                                        case "tbdetail":
                                            // For "tbdetail" the link opens in the store app's
                                            // browser screen when the app is installed, otherwise
                                            // in WebActivity; "jddetail" always uses WebActivity.
                                            if (PackageUtil.checkPackage(mContext, "com.taobao.taobao")) {
                                                Intent tbIntent = new Intent();
                                                tbIntent.setAction("android.intent.action.VIEW");
                                                tbIntent.setData(Uri.parse(mCouponUrl));
                                                tbIntent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                                                startActivity(tbIntent);
                                            } else {
                                                Intent tbWebIntent = new Intent(mContext, WebActivity.class);
                                                tbWebIntent.putExtra("url", mCouponUrl);
                                                tbWebIntent.putExtra("title", "淘宝优惠券");
                                                startActivity(tbWebIntent);
                                            }
                                            break;
                                        case "jddetail":
                                            Intent jdIntent = new Intent(mContext, WebActivity.class);
                                            jdIntent.putExtra("title", "京东优惠券");
                                            jdIntent.putExtra("url", mCouponUrl);
                                            startActivity(jdIntent);
                                            break;
                                    }
                                }
                                break;
                            default:
                                showToast(exchangeModel.getMsg());
                                break;
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches the coupon link for gid from the endpoint chosen by mDetail. The request is signed
     * like exchangeCoupon but over agent_id and id only, e.g. "agent_id=<AGENT_ID>&id=7" followed
     * by the timestamp and KEY.
     */
    private void getCoupon(String gid) {
        showLoadingDialog("正在获取优惠券地址");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", AGENT_ID);
        map.put("time", timestamp);
        map.put("id", gid);
        String keyParams = "agent_id" + "=" + AGENT_ID + "&" +
                "id" + "=" + gid;
        String token = MD5.getMD5(keyParams + timestamp + KEY);
        map.put("token", token);
        Subscription subscription = RetrofitHelper.createService()
                .getCoupon(mDetail, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(CouponModel couponModel) {
                        // Only code "000000" continues; otherwise the server message is shown and
                        // the dialog is closed.
                        if (couponModel.getCode().equals("000000")) {
                            Gson gson = new Gson();
                            // The model is turned back into JSON so coupon_url can be read from
                            // its data object with org.json. A missing data or coupon_url throws
                            // JSONException, which is logged and then falls through to closing the
                            // dialog.
                            String json = gson.toJson(couponModel, CouponModel.class);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(json);
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                mCouponUrl = jsonObjectData.getString("coupon_url");
                                // mCouponUrl is assigned before this call because the exchange's
                                // success handler reads it.
                                exchangeCoupon(mType, mGid, mPhoneNumber);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(couponModel.getMsg());
                        }
                        // Skipped once exchangeCoupon has started: its own dialog stays until
                        // the exchange ends.
                        dismissLoadingDialog();
                    }
                });
        addSubscription(subscription);
    }
}

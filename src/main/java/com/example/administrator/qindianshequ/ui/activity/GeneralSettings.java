/*
 * Settings screen that shows the signed-in user's bound phone, login phone, payment-password state
 * and the app's cache size, and sends row taps to the related editing screens. The displayed
 * values come from the profile held in the userInfoIntance singleton. initData renders that
 * profile; getData fetches a fresh profile over the network, stores it in the singleton and in a
 * per-user JSON cache, then renders it again. onResume repeats the cache read, render and fetch,
 * so changes made on child screens appear when the user comes back. Logout goes through a
 * confirmation TipDialog.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.TagAliasCallback;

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
import com.example.administrator.qindianshequ.utils.DataCleanManager;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.TipDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Set;

public class GeneralSettings  extends BaseAppCompatActivity implements   NavigationView.ClickCallback, View.OnClickListener {

    @Bind(R.id.generalsetting_nav)
    NavigationView generalsetting_nav;
    @Bind(R.id.generalsetting_alllook)
    RelativeLayout generalsetting_alllook;
    @Bind(R.id.generalsetting_outlook)
    RelativeLayout generalsetting_outlook;
    @Bind(R.id.generalsetting_talk)
    RelativeLayout generalsetting_talk;
    @Bind(R.id.generalsetting_setting_rihg1)
    ImageView generalsetting_setting_rihg1;

    @Bind(R.id.generalsetting_bindmobile)
    TextView generalsetting_bindmobile;
    @Bind(R.id.generalsetting_safephone)
    RelativeLayout generalsetting_safephone;
    @Bind(R.id.generalsetting_setting_rihg2)
    ImageView generalsetting_setting_rihg2;
    @Bind(R.id.generalsetting_psd)
    TextView generalsetting_psd;
    @Bind(R.id.generalsetting_payPsd)
    RelativeLayout generalsetting_payPsd;
    @Bind(R.id.generalsetting_setting_txt1)
    TextView generalsetting_setting_txt1;
    @Bind(R.id.generalsetting_mobile)
    TextView generalsetting_mobile;
    @Bind(R.id.generalsetting_setting_rihg3)
    ImageView generalsetting_setting_rihg3;
    @Bind(R.id.generalsetting_changephone)
    RelativeLayout generalsetting_changephone;
    @Bind(R.id.generalsetting_changepsd)
    RelativeLayout generalsetting_setting_changepsd;
    @Bind(R.id.generalsetting_data)
    TextView generalsetting_data;
    @Bind(R.id.generalsetting_clear)
    RelativeLayout generalsetting_clear;
    @Bind(R.id.generalsetting_exit)
    RelativeLayout generalsetting_exit;
    /**
     * Created once in initViewsAndEvents and reused for every logout prompt; tip sets its
     * listeners again on each call.
     */
    private TipDialog tipDialog;

    @Override
    protected int getContentViewLayoutID() {
        // Every @Bind ID above must exist in this layout, because each binding is required.
        return R.layout.generalsettings;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        generalsetting_nav.setTitle("通用设置");
        generalsetting_nav.setClickCallback(this);
        // All clickable rows share this activity as their listener, and onClick tells them apart
        // by view ID.
        generalsetting_payPsd.setOnClickListener(this);
        generalsetting_talk.setOnClickListener(this);
        generalsetting_outlook.setOnClickListener(this);
        generalsetting_safephone.setOnClickListener(this);
        generalsetting_alllook.setOnClickListener(this);
        generalsetting_clear.setOnClickListener(this);
        generalsetting_exit.setOnClickListener(this);
        generalsetting_setting_changepsd.setOnClickListener(this);
        generalsetting_changephone.setOnClickListener(this);
        // getCacheSize can throw; the empty catch lets the screen open anyway, and the label keeps
        // its layout default.
        try {
            generalsetting_data.setText(DataCleanManager.getCacheSize(getApplicationContext()));
        } catch (Exception e) {

        }
        // The dialog is built here so that it exists before the exit row can be tapped.
        tipDialog = new TipDialog(this);
        // The profile already held in the singleton is shown at once; getData replaces it with the
        // server copy when the response arrives.
        getCaChe();
        initData();
        getData();

    }

    private void getData() {
        SubscriberOnNextListener subscriber=new SubscriberOnNextListener<HttpResult<userInfoModel>>() {
            @Override
            public void onNext(HttpResult<userInfoModel> result) {
                // The singleton is updated first so that initData below reads the fresh values.
                userInfoIntance.getInstance().setmLoginModel(result.getResources());
                Gson gson=new Gson();
                // The JSON cache is keyed by the userId string stored in aCache, so each account
                // keeps its own copy.
                CaCheUtils caCheUtils=new CaCheUtils(mContext,aCache.getAsString("userId"));
                caCheUtils.UserInfoCaChe(gson.toJson(result.getResources()));
                initData();
            }
        };
        // The request goes through the shared HttpMethods instance, and a successful result
        // reaches onNext above through the ProgressSubscriber wrapper.
        HttpMethods.getInstance().GetUserInfo(new ProgressSubscriber<>(subscriber,mContext));
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so a number or password changed in a child activity
        // shows without restarting this one; each resume sends a new network request.
        super.onResume();
        getCaChe();
        initData();
        getData();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onClick(View v) {
        // Rows are matched by resource ID; a click from an ID that is not listed does nothing.
        switch (v.getId()) {
            case R.id.generalsetting_alllook:
                Bundle bundle = new Bundle();
                // The three privacy rows open the same nerghbor_setting screen and differ only in
                // the int stored under "type": 1 for alllook, 2 for outlook, 3 for talk.
                bundle.putInt("type", 1);
                readyGo(nerghbor_setting.class, bundle);
                break;
            case R.id.generalsetting_outlook:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                readyGo(nerghbor_setting.class, bundle);
                break;
            case R.id.generalsetting_talk:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                readyGo(nerghbor_setting.class, bundle);
                break;
            case R.id.generalsetting_payPsd:
                readyGo(safePhoneActivity.class);
                break;
            case R.id.generalsetting_safephone:
                readyGo(bindSafeTel.class);
                break;
            case R.id.generalsetting_changepsd:
                readyGo(changepassword.class);
                break;
            case R.id.generalsetting_changephone:
                readyGo(telChange.class);
                break;
            case R.id.generalsetting_clear:
                // The internal cache, the external cache and the image loader's disk cache are all
                // cleared before the size is measured again, so the label shows what remains; if
                // the measurement throws, the old figure stays.
                DataCleanManager.cleanInternalCache(getApplicationContext());
                DataCleanManager.cleanExternalCache(getApplicationContext());
                ImageLoader.getInstance().getDiskCache().clear();
                try {
                    generalsetting_data.setText(DataCleanManager.getCacheSize(getApplicationContext()));
                }catch (Exception e){

                }
                break;
            case R.id.generalsetting_exit:
                // Logout happens only after the user confirms in the dialog.
                tip("是否要注销登录？");
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Back simply closes this activity and returns to the previous screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void initData() {
        // Each check reads the profile from the singleton, so getmLoginModel must return a model
        // by the time this runs.
        if (TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getBindMobile())) {
            generalsetting_bindmobile.setText("未设置");
        } else {
            // Keeps the first three and last four characters of an 11-digit number, for example
            // 13812345678 becomes 138****5678; a non-empty value shorter than 11 characters makes
            // substring throw.
            generalsetting_bindmobile.setText(userInfoIntance.getInstance().getmLoginModel().getBindMobile().substring(0, 3) + "****" + userInfoIntance.getInstance().getmLoginModel().getBindMobile().substring(7, 11));
        }
        if (TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getPayPwd())) {
            generalsetting_psd.setText("未设置");
        } else {
            generalsetting_psd.setText("");
        }
        if (TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getMobile())) {
            generalsetting_mobile.setText("未设置");
        } else {
            generalsetting_mobile.setText(userInfoIntance.getInstance().getmLoginModel().getMobile());
        }
        // This payPwd check runs last, so its text is the one shown: 已设置 when a payment password
        // exists, 未设置 otherwise.
        if (TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getPayPwd())) {
            generalsetting_psd.setText("未设置");
        } else {
            generalsetting_psd.setText("已设置");
        }

    }

    private void tip(String msg) {
        tipDialog.show();
        tipDialog.setTitle("提示");
        // With cancelling turned off, the prompt is meant to close only through its two buttons.
        tipDialog.setCancelable(false);
        tipDialog.showCancel();
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog, opens the login screen and then clears the
                // session through PublicUtils.exitLogin; this activity is not finished here.
                tipDialog.dismiss();
                readyGo(loginActivity.class);
                PublicUtils.exitLogin(mContext);

            }
        });
        tipDialog.setOnCanceClicklListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog and leaves the session as it was.
                tipDialog.dismiss();
            }
        });
        tipDialog.setMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * JPush tag/alias callback that only logs the result code; the alias and tags it receives are
     * ignored.
     */
    class myTagCallback implements TagAliasCallback {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // The code is logged as a decimal at error level under the tag "main"; for example, a
            // code of 0 logs as "0".
            Log.e("main", String.format("%d", code));
        }
    }
}

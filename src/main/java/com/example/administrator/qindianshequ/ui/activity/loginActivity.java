/*
 * Runs the login screen: it restores the saved phone and password, checks that both fields are
 * filled, and posts the phone, password, a timestamp and a device id to the login endpoint. On
 * success it saves the credentials according to the remember box, stores the returned id and token
 * in several caches and on HttpMethods, and registers a push alias. It then fetches the user
 * profile, caches it and replaces this screen with mainActivity. READ_PHONE_STATE is requested at
 * creation and checked again on each login, because the device id depends on it.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.loginModel;
import com.example.administrator.qindianshequ.Model.userInfoModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.example.administrator.qindianshequ.utils.TLog;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

//登录界面
public class loginActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback ,View.OnClickListener{

    @Bind(R.id.login_nav)
    NavigationView navigationView;
    @Bind(R.id.login_btn)
    Button login_btn;
    @Bind(R.id.login_phone_edt)
    EditText login_phone_edt;
    @Bind(R.id.login_psd_edt)
    EditText login_psd_edt;
    @Bind(R.id.cb_pwd)
    CheckBox cbPwd;
    @Bind(R.id.login_forget)
    TextView loginforget;
    /**
     * Set in login() before the request is sent; the success callback later passes this same value
     * to HttpMethods.setCode.
     */
    private String mDeviceId;
    private SubscriberOnNextListener subscriber;
    /**
     * Preferences file "user" with the keys isCheck, ph and pw; it is opened in
     * initViewsAndEvents, so the checkbox and login handlers depend on that having run.
     */
    private SharedPreferences sp;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.loginactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void initViewsAndEvents() {
        navigationView.setTitle("登陆");
        navigationView.setRightTxtView("注册账号");
        navigationView.setClickCallback(this);

        sp = getSharedPreferences("user", MODE_PRIVATE);

        // The fields are prefilled only when the remember box was left checked; ph and pw hold the
        // values saved by the last successful login.
        if(sp.getBoolean("isCheck",false)){
            cbPwd.setChecked(true);
            login_phone_edt.setText(sp.getString("ph",""));
            login_psd_edt.setText(sp.getString("pw",""));
        }

        // Every toggle is written straight to isCheck, so the choice persists even if no login
        // follows.
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(cbPwd.isChecked()){
                    sp.edit().putBoolean("isCheck",true).apply();
                }else{
                    sp.edit().putBoolean("isCheck",false).apply();
                }
            }
        });
        // The listener is already attached, so if this call changes the state, the new state is
        // saved. With no isCheck stored yet, the default true leaves the box checked on first run.
        cbPwd.setChecked(sp.getBoolean("isCheck",true));
        login_btn.setOnClickListener(this);
        loginforget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(BackpwdController.class);
            }
        });
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_btn:
                // The phone is checked before the password, so when both are empty only the phone
                // message shows; neither value is checked beyond being non-empty.
                if(TextUtils.isEmpty(login_phone_edt.getText())){
                    showToast("手机号未输入");
                }
                else if(TextUtils.isEmpty(login_psd_edt.getText())){
                    showToast("请输入密码");
                }else{
                    login();
                }
                break;
        }

    }

    private void login(){
        Map<String,String> map = new HashMap<>();
        map.put("tel",login_phone_edt.getText().toString());
        map.put("code",login_psd_edt.getText().toString());
        // A fixed locale keeps the formatted number the same whatever the device locale is.
        map.put("createdTime", String.format(Locale.CHINA,"%d",DataUtils.GetData()));

        // The device id falls back to the fixed string "1111111111" in three cases: the permission
        // is not granted, no TelephonyManager is returned, or getDeviceId returns null or an empty
        // string.
        if(!checkPermission(this,Manifest.permission.READ_PHONE_STATE)){
            mDeviceId = "1111111111";
        }else{
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if(tm==null){
                mDeviceId = "1111111111";
            }else{
                mDeviceId = tm.getDeviceId();
                if(TextUtils.isEmpty(mDeviceId)){
                    mDeviceId = "1111111111";
                }
            }
        }

        map.put("machinCode",mDeviceId);
        subscriber = new SubscriberOnNextListener<HttpResult<loginModel>>() {
            @Override
            public void onNext(HttpResult<loginModel> result) {
                // The phone is always saved, but the password is saved only while the box is
                // checked; otherwise pw becomes "", so the next prefill leaves the password field
                // blank.
                sp.edit().putString("ph",login_phone_edt.getText().toString()).apply();
                sp.edit().putString("pw",cbPwd.isChecked()?login_psd_edt.getText().toString():"").apply();

                Gson gson = new Gson();
                String loginJson = gson.toJson(result.getResources());
                Log.e("tag", "onNext: login success");
                // The login JSON is cached under the returned user id, which is also written to
                // ACache as userId for initUserInfo to read back.
                CaCheUtils caCheUtils = new CaCheUtils(loginActivity.this,result.getResources().getId());
                caCheUtils.UserLoginCaChe(loginJson);
                Log.e("tag", "onNext: token received");
                // The token and device code are set on the shared HttpMethods before initUserInfo
                // is called, so the profile request made there is sent after both are set.
                HttpMethods.getInstance().setToken(result.getResources().getToken());
                HttpMethods.getInstance().setCode(mDeviceId);

                ACache aCache = ACache.get(loginActivity.this);
                aCache.put("userId",result.getResources().getId());
                aCache.put("userToken",result.getResources().getToken());

                userLoginIntance.getInstance().setmLoginModel(result.getResources());
                TLog.e(TAG_LOG,"token set");
                // Registers the user id as the push alias; the callback only logs the result code,
                // and the login flow continues without waiting for it.
                JPushInterface.setAlias(mContext, result.getResources().getId(), new myTagCallback());
                initUserInfo();
                Log.e("tag", "onNext: begin init");
            }
        };

        HttpMethods.getInstance().PostUserLogin(new ProgressSubscriber<HttpResult<loginModel>>(subscriber,mContext),map);
    }


    /**
     * Second step of login: fetches the profile through HttpMethods, then caches it under the
     * userId read from ACache, so it must run after login's success path has stored that id.
     */
    private void initUserInfo(){
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<userInfoModel>>() {
            @Override
            public void onNext(HttpResult<userInfoModel> result) {
                Log.e("tag", "onNext: userInfo init begin");
                CaCheUtils caCheUtils = new CaCheUtils(mContext,aCache.getAsString("userId"));
                Log.e("tag", "onNext: 1");
                Gson gson = new Gson();
                Log.e("tag", "onNext: 2");
                userInfoIntance.getInstance().setmLoginModel(result.getResources());
                Log.e("tag", "onNext: 3");
                caCheUtils.UserInfoCaChe(gson.toJson(result.getResources()));
                Log.e("tag", "onNext: 4");
                // The screen change comes last, so the profile and the cache are both stored
                // before this screen hands off to mainActivity and closes.
                setCaChe();
                Log.e("tag", "onNext: 5");
                readyGoThenKill(mainActivity.class);
                Log.e("tag", "onNext: userInfo init finish");
            }
        };

        HttpMethods.getInstance().GetUserInfo(new ProgressSubscriber<HttpResult<userInfoModel>>(subscriber,mContext));
    }


    class myTagCallback implements TagAliasCallback{

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.e("main", String.format("%d",code));
        }
    }


    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Returns true below Android M, where permissions are granted at install; from M on, it asks
     * ActivityCompat whether the permission is granted now.
     */
    public static boolean checkPermission(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ActivityCompat.checkSelfPermission(activity, permission);
            return (checkPermission == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    /**
     * Both branches make the same request with REQUEST_CODE_ASK_PERMISSIONS, so the request goes
     * out whether or not a rationale would be shown.
     */
    public static void showPermissionDialog(Activity activity, String permission) {

        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Asks for READ_PHONE_STATE at creation when it is missing. The grant result is not
        // handled here; login() checks the permission again on every attempt and uses the fixed
        // fallback id while it is denied.
        if (!checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {

            showPermissionDialog(this, Manifest.permission.READ_PHONE_STATE);

        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * The right-hand text of the navigation bar, set to the register label in initViewsAndEvents,
     * opens registerActivity.
     */
    @Override
    public void onRightClick() {
        readyGo(registerActivity.class);
    }
}

/*
 * Provides a dial pad that places a call through SDKUtils.call, using the number saved in
 * preferences as the caller and the typed number as the callee. Every keypad view routes to
 * operation, which switches on the view's tag: del removes the last character, call starts the
 * request, back closes the screen, and any other tag is appended to the number. During a call
 * request a PhoneStateListener closes the screen when the phone starts ringing, and a request
 * answered with a non-success code is reported to the server through addProblem. onDestroy
 * unregisters the listener and saves the SDK request mode.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.TelProblemModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.ContentEditText;
import com.lzy.sdk.CommonResult;
import com.lzy.sdk.OnDataArrivedListener;
import com.lzy.sdk.SDKManager;
import com.lzy.sdk.SDKUtils;

import rx.Observer;

public class CallActivity extends AppCompatActivity {

    private ContentEditText mTxtPhone;
    private Vibrator mVibrator;
    private TextView mTxtNum;
    private TextView mTxtState;
    private RelativeLayout mLayoutCall;
    private ImageView mImgDel;
    /**
     * The listener registered by the most recent call press, kept so it can be unregistered on the
     * next press or in onDestroy.
     */
    private PhoneStateListener mCallStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        mTxtPhone = (ContentEditText) findViewById(R.id.txt_phone_num);
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        mImgDel = (ImageView) findViewById(R.id.img_del);
        // The delete icon and the call panel start hidden; a number passed in below shows the icon
        // at once.
        mImgDel.setVisibility(View.GONE);
        mTxtNum = (TextView) findViewById(R.id.txt_num);
        mLayoutCall = (RelativeLayout) findViewById(R.id.layout_call);
        mTxtState = (TextView) findViewById(R.id.txt_state);
        mLayoutCall.setVisibility(View.GONE);

        SDKManager.init(getApplicationContext());

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any extras bundle pre-fills the number from its phone entry, defaulting to empty; the
        // watcher is added afterwards and does not see this setText, hence the explicit icon
        // visibility here.
        if (bundle != null) {
            String phone = bundle.getString("phone", "");
            mTxtPhone.setText(phone);
            mImgDel.setVisibility(View.VISIBLE);
        }

        mTxtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the delete icon in step with the text, visible whenever at least one
                // character remains.
                if (s.length() > 0) {
                    mImgDel.setVisibility(View.VISIBLE);
                }else {
                    mImgDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void operation(View view) {
        // Each view routed here must carry a String tag, since a switch on a null String throws
        // NullPointerException.
        String tag = (String) view.getTag();
        switch (tag) {
            case "del":
                if (mVibrator != null) {
                    mVibrator.vibrate(10);
                }
                String content = mTxtPhone.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // Removes one character per press, e.g. 12345 becomes 1234; an empty field is
                    // left unchanged.
                    mTxtPhone.setText(content.substring(0, content.length() - 1));
                }
                break;
            case "call":
                // A field holding only whitespace counts as empty; the untrimmed text is shown in
                // the panel while the trimmed text is dialled.
                if (!TextUtils.isEmpty(mTxtPhone.getText().toString().trim())) {
                    mLayoutCall.setVisibility(View.VISIBLE);
                    mTxtNum.setText(mTxtPhone.getText().toString());
                    mTxtState.setText("正在拨号...");

                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        // A new listener replaces the previous press's one. Ringing closes the
                        // screen.
                        if (mCallStateListener != null) {
                            telephonyManager.listen(mCallStateListener, PhoneStateListener.LISTEN_NONE);
                        }
                        telephonyManager.listen(mCallStateListener = new PhoneStateListener() {
                            @Override
                            public void onCallStateChanged(int state, String incomingNumber) {
                                switch (state) {
                                    case TelephonyManager.CALL_STATE_RINGING:
                                        finish();
                                        break;
                                }
                                super.onCallStateChanged(state, incomingNumber);
                            }
                        }, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                    // The caller number comes from the user preferences under ph; if none was
                    // saved, an empty string is passed.
                    SDKUtils.call(getSharedPreferences("user", MODE_PRIVATE).getString("ph", ""), mTxtPhone.getText().toString().trim(), new OnDataArrivedListener<CommonResult>() {
                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            mLayoutCall.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "拨号失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDataArrived(CommonResult result) {
                            if (result != null) {
                                // Only code 2000 keeps the panel open with a wait message; any
                                // other code hides it, shows the SDK message and files the code
                                // and message joined by a bar, such as code|msg, through
                                // addProblem.
                                if (result.code.equals("2000")) {
                                    mTxtState.setText("拨号成功，稍后请接听来电");
                                } else {
                                    mLayoutCall.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), result.msg, Toast.LENGTH_SHORT).show();
                                    addProblem(mTxtPhone.getText().toString(),result.code+"|"+result.msg);
                                }
                            } else {
                                mLayoutCall.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "拨号失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                }
                break;
            case "back":
                finish();
                break;
            default:
                // Every tag not matched above vibrates for 10 ms and is appended as text, so a key
                // tagged 5 turns 12 into 125.
                if (mVibrator != null) {
                    mVibrator.vibrate(10);
                }
                String num = mTxtPhone.getText().toString();
                num += tag;
                mTxtPhone.setText(num);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.saveRequestMode(getApplicationContext());
        // Unregisters the call-state listener so ringing after the screen closes no longer reaches
        // it.
        if (mCallStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mCallStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void addProblem(String Phone,String des){
        // Every observer callback is empty, so the report's result and any error are ignored.
        HttpMethods.getInstance().addTelProblem(Phone,des)
                .subscribe(new Observer<TelProblemModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TelProblemModel telProblemModel) {

                    }
                });
    }
}

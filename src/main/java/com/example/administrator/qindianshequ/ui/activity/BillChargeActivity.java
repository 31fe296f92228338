/*
 * Lets the user top up a phone bill with a recharge card. The phone field is pre-filled from saved
 * user preferences, and a tap on the charge label checks that all three fields are filled before
 * calling SDKUtils.recharge. A progress dialog covers the request and is dismissed by either
 * callback, which then reports the outcome in a toast. The SDK is initialised in onCreate and its
 * request mode is saved in onDestroy.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.R;
import com.lzy.sdk.OnDataArrivedListener;
import com.lzy.sdk.RechargeMode;
import com.lzy.sdk.SDKManager;
import com.lzy.sdk.SDKUtils;

public class BillChargeActivity extends AppCompatActivity {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_card_num)
    EditText mEtCardNum;
    @Bind(R.id.et_card_pwd)
    EditText mEtCardPwd;
    /**
     * Set by charge and read inside the recharge callbacks, which may run after the dialog was
     * already closed, hence their null and isShowing checks.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_charge);
        ButterKnife.bind(this);
        SDKManager.init(getApplicationContext());
        SharedPreferences sharedPreferences = this.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Empty when nothing was saved under ph, leaving the field blank for the user to fill.
        mEtPhone.setText(sharedPreferences.getString("ph", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.saveRequestMode(getApplicationContext());
    }

    @OnClick({R.id.img_back, R.id.txt_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_charge:
                // All three fields must be non-empty; whitespace counts as content, since isEmpty
                // does not trim.
                if (!isEmpty(mEtPhone) && !isEmpty(mEtCardNum) && !isEmpty(mEtCardPwd)) {
                    charge(mEtPhone.getText().toString(), mEtCardNum.getText().toString(), mEtCardPwd.getText().toString());
                } else {
                    Toast.makeText(this, "请输入完整消息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    private void charge(String Phone, String CardNo, String CardPwd) {
        mProgressDialog = ProgressDialog.show(this, "提示", "正在进行充值", true, false);
        // ProgressDialog.show created it non-cancelable; this call makes it cancelable, so back
        // can hide it while the recharge request keeps running.
        mProgressDialog.setCancelable(true);
        SDKUtils.recharge(Phone, CardNo, CardPwd, new OnDataArrivedListener<RechargeMode>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "充值失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataArrived(RechargeMode result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (result != null) {
                    // Only code 3000 counts as success and closes the screen; any other code shows
                    // the message the SDK returned.
                    if (result.code.equals("3000")) {
                        Toast.makeText(getApplicationContext(), "充值成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), result.msg, 3000).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "充值失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Base for simple activities. It gives them toasts, one reusable loading dialog, and a shared
 * subscription container that is cancelled when the activity is destroyed. It also answers the
 * title bar's back button by closing the screen. onCreate caches the context and the saved phone
 * number for subclasses, and onDestroy tears the dialog and requests down in that order.
 */
package com.example.administrator.qindianshequ.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.administrator.qindianshequ.widget.NavigationView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 优惠券、通话记录等界面的基类：提示、加载框、请求的统一取消；标题栏返回键关闭界面
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.ClickCallback {

    protected Context mContext;
    /**
     * 登录时保存的手机号
     */
    protected String mPhoneNumber;

    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Reads key "ph" from the private "user" preferences; the value is an empty string when
        // nothing was saved.
        mPhoneNumber = getSharedPreferences("user", MODE_PRIVATE).getString("ph", "");
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Does nothing here; subclasses override it to react to the title bar's right button.
     */
    @Override
    public void onRightClick() {
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    protected void showLoadingDialog(String msg) {
        // Skips the dialog while the activity is finishing, because showing a window on a
        // finishing activity can fail.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and reused; later calls only change its message and show it
        // if it is hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(true);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 请求随界面销毁一起取消
     */
    protected void addSubscription(Subscription subscription) {
        // Created lazily, so activities that never add a request allocate nothing.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first so its window is not left attached, then cancels every added
        // request so their callbacks stop reaching a destroyed activity; per RxJava, anything
        // added after this point is unsubscribed at once.
        dismissLoadingDialog();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

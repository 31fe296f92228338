/*
 * Rx subscriber that sorts responses by status the same way as NoProgressSubscriber, but can skip
 * the progress dialog and handles errors more quietly. isShowDialog is true unless the
 * three-argument constructor says otherwise, and it gates both the show in onStart and every
 * dismiss. Network timeouts and refused connections show a toast; other errors are only printed
 * and logged. On status 1 the dialog is dismissed right after the listener runs, so it closes
 * before onCompleted arrives.
 */
package com.example.administrator.qindianshequ.subscribers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.RefreshToken;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.progress.ProgressCancelListener;
import com.example.administrator.qindianshequ.progress.ProgressDialogHandler;
import com.example.administrator.qindianshequ.ui.activity.loginActivity;
import com.example.administrator.qindianshequ.utils.PublicUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 用于处理http请求的回调
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;
    /**
     * Defaults to true; the two-argument constructor keeps that value.
     */
    private boolean isShowDialog = true ;

    /***
     * 构造方法
     * @param mSubscriberOnNextListener
     * @param context
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // The handler is built even when no dialog will be shown; in that case it never receives a
        // message.
        mProgressDialogHandler = new ProgressDialogHandler(context, this);
    }

    /***
     * 构造方法
     * @param mSubscriberOnNextListener
     * @param context
     * @param showDialog
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, Boolean showDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this);
        // Passing null for showDialog throws NullPointerException here, when the Boolean is
        // unboxed.
        this.isShowDialog = showDialog;
    }

    /**
     * 触发显示dialog
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 触发隐藏dialog
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler makes later calls no-ops, so the dismiss after status 1 and the
            // one in onCompleted send only one message between them.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 订阅开始后显示Dialog
     * 开始加载
     */
    @Override
    public void onStart() {
        if (isShowDialog) {
            showProgressDialog();
        }
    }

    /**
     * 完成，隐藏Dialog
     * 加载完成
     */
    @Override
    public void onCompleted() {
        if (isShowDialog) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike NoProgressSubscriber, errors other than the two network ones show nothing to
            // the user.
            Log.e("onError: ", e.toString());
        }
        if (isShowDialog) {
            dismissProgressDialog();
        }
    }

    /**
     * 对返回码进行了统一处理
     *
     * @param t 当我们创建mSubscriber这个对象的时候，我们就拥有了参数
     */
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            // The cast needs T to be HttpResult; any other item type throws ClassCastException.
            HttpResult result = (HttpResult) t;

            if (result.getStatus() == -1) {
                // 退出登录 并回到登录界面
                Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
                PublicUtils.exitLogin(context);
                context.startActivity(new Intent(context, loginActivity.class));
            } else if (result.getStatus() == 2) { // token 过期
                // 刷新Token
                RefreshToken.getInstance().refreshToken(context);
            } else if (result.getStatus() == 0) { // 错误
                // 提示
                Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 1) { // 成功
                // 加载

                mSubscriberOnNextListener.onNext(t);
                // Dismissing here means onCompleted later finds a null handler and does nothing.
                // Statuses -1, 0 and 2 leave the dialog up until onCompleted or onError.
                if (isShowDialog) {
                    dismissProgressDialog();
                }
                Log.d("tag", "Result: " + result.getResources());
            }
        }
    }

    @Override
    public void onCancelProgress() {
        // Reached through ProgressDialogHandler, which holds this subscriber as its cancel
        // listener; the check avoids a second unsubscribe.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}

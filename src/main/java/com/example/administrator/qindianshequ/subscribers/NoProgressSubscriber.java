/*
 * Rx subscriber for HTTP calls that sorts each response by its status code and turns network
 * failures into toasts. The constructor builds a ProgressDialogHandler and passes this subscriber
 * to it as the cancel listener. onStart posts a show message, and onCompleted or onError posts one
 * dismiss message, after which the handler reference is dropped. onNext casts each item to
 * HttpResult: status 1 goes to the caller's listener, -1 logs out and opens the login screen, 2
 * triggers a token refresh, 0 shows the server message, and any other status is ignored.
 */
package com.example.administrator.qindianshequ.subscribers;

import android.content.Context;
import android.content.Intent;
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

public class NoProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    /**
     * Receives only status-1 results; when it is null, onNext does nothing for any status.
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;


    /**
     * 构造方法
     * @param mSubscriberOnNextListener
     * @param context
     */
    public NoProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this);
    }

    /**
     * 触发显示dialog
     */
    private void showProgressDialog(){
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 触发隐藏dialog
     */
    private void dismissProgressDialog(){
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler turns every later show or dismiss into a no-op, so at most one
            // dismiss message is ever sent.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 订阅开始时调用
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // Timeouts and refused connections get the same network message; any other error shows its
        // raw message, which reads "error:null" when getMessage returns null.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        dismissProgressDialog();
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            // The cast needs T to be HttpResult; any other item type throws ClassCastException
            // here.
            HttpResult result = (HttpResult) t;

            if (result.getStatus() == -1) {
                Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
                PublicUtils.exitLogin(context);
                context.startActivity(new Intent(context, loginActivity.class));
            } else if (result.getStatus() == 2) {
                RefreshToken.getInstance().refreshToken(context);
            } else if (result.getStatus() == 0) {
                Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 1) {
                mSubscriberOnNextListener.onNext(t);
            }
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅
     */
    @Override
    public void onCancelProgress() {
        // Reached through ProgressDialogHandler, which holds this subscriber as its
        // ProgressCancelListener; the check avoids unsubscribing a second time.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}

/*
 * Base fragment that calls onFirstVisible exactly once, the first time it is both ready and
 * visible to the user, which allows lazy loading in a pager. It also offers toasts, one loading
 * dialog, and a subscription container that is cancelled in onDestroy.
 */
package com.example.administrator.qindianshequ.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 懒加载的Fragment基类：第一次对用户可见时调用 onFirstVisible
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * Stays false until onActivityCreated, so visibility changes that arrive earlier are ignored
     * here and handled once this becomes true.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers a fragment that was already visible before it was ready, such as a pager's first
        // page, whose setUserVisibleHint call arrived while isPrepared was still false.
        if (getUserVisibleHint()) {
            firstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            firstVisible();
        }
    }

    /**
     * The flag makes onFirstVisible run at most once per instance, even when both paths fire.
     */
    private void firstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisible();
        }
    }

    /**
     * 第一次对用户可见
     */
    protected void onFirstVisible() {
    }

    protected void showToast(String msg) {
        // Toasts are dropped silently before onAttach has set the context.
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoadingDialog() {
        // Returns when the fragment has no activity or its activity is finishing, because the
        // dialog needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(true);
        }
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
     * Adding after onDestroy has unsubscribed the container cancels the new subscription at once,
     * per RxJava.
     */
    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog first, then cancels outstanding requests so no callback touches the
        // destroyed fragment.
        dismissLoadingDialog();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

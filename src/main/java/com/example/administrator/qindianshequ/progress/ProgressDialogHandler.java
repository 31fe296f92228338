/*
 * Handler bound to the main looper that owns one loading dialog: message SHOW_PROGRESS_DIALOG
 * shows it and DISMISS_PROGRESS_DIALOG dismisses and drops it, so either can be sent from any
 * thread. When the user cancels the dialog, the optional ProgressCancelListener is told through
 * onCancelProgress.
 */
package com.example.administrator.qindianshequ.progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程显示(1)或关闭(2)加载框；加载框被取消时通知 ProgressCancelListener
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private Context context;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener) {
        // The main looper makes handleMessage run on the UI thread, which dialogs require,
        // whatever thread sent the message.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
    }

    public ProgressDialogHandler(Context context) {
        this(context, null);
    }

    private void initProgressDialog() {
        // 只能挂在还没结束的Activity上
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog that is already showing is reused, so repeated show messages never stack
        // dialogs.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(true);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The listener may be null when the one-argument constructor was used, in
                    // which case cancelling only closes the dialog.
                    if (mProgressCancelListener != null) {
                        mProgressCancelListener.onCancelProgress();
                    }
                }
            });
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            // The reference is cleared after dismissing, so the next show creates a new dialog on
            // the current context.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}

/*
 * Wraps a caller-supplied view in an AlertDialog. The view gets wrap-content RelativeLayout
 * parameters and becomes the dialog's content, and the new dialog is stored statically and
 * returned without being shown.
 */
package com.example.administrator.qindianshequ.store.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

public class DialogUtils {
    /**
     * Replaced on every getInstence call, so it refers only to the latest dialog.
     */
    private static Dialog dialog;

    public static Dialog getInstence(Context context, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(v);
        dialog = builder.create();
        return dialog;
    }
}

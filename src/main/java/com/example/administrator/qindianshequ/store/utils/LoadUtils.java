/*
 * Puts a full-screen loading overlay, inflated from loadview, straight onto the WindowManager and
 * takes it off again. The manager and the view live in static fields, so closeLoading removes
 * whatever the latest loadingShow added. loadingShow must have run before closeLoading is called.
 */
package com.example.administrator.qindianshequ.store.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.qindianshequ.R;

public class LoadUtils {
    private static WindowManager windowManager;
    private static View loadingView;


    public static void loadingShow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final LayoutInflater flater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = flater.inflate(R.layout.loadview, null, false);
        // Full-screen toast-type window that takes no key focus and lets touches outside its
        // bounds reach the windows behind it.
        WindowManager.LayoutParams closeDialogParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                , PixelFormat.TRANSLUCENT);
        // Replaces the TRANSLUCENT format passed to the constructor.
        closeDialogParams.format = PixelFormat.RGBA_8888;
        closeDialogParams.gravity = Gravity.CENTER;

        windowManager.addView(loadingView, closeDialogParams);
    }

    public static void closeLoading()
    {
        // Only removes an attached view, so a second closeLoading after removal does nothing.
        if (loadingView.isAttachedToWindow())
        {
            windowManager.removeView(loadingView);
        }
    }

}

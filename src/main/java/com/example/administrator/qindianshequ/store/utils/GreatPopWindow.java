/*
 * Shows a caller-supplied view in a full-width PopupWindow that slides up from the bottom of the
 * screen and hides on cancle or an outside tap. The constructor sets up the window and BottomToUp
 * shows it, so the constructor must run first.
 */
package com.example.administrator.qindianshequ.store.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.administrator.qindianshequ.R;

public class GreatPopWindow {
    private View view;
    private PopupWindow popWindow;

    public GreatPopWindow(View view, Context mContext) {
        this.view = view;
        // Width fills the parent; height is LiveUtil.dipToPx(mContext, 450).
        popWindow = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, LiveUtil.dipToPx(mContext, 450));
        // A background drawable together with outside touchability lets a tap outside the window
        // dismiss it.
        popWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindow.dismiss();
            }
        });

    }

    //由下往上
    public void BottomToUp(Context mContext) {
        popWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The animation style is set just before showAtLocation so that it applies to this
        // showing.
        popWindow.showAtLocation(new View(mContext), Gravity.BOTTOM, 0, 0);

    }



    //隐藏
    public void cancle() {
        popWindow.dismiss();
    }
}

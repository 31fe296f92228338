/*
 * A full-screen transparent popup with two actions: one opens create_group_name and the other
 * opens find_group. Each click starts its activity from the Activity given to the constructor and
 * then dismisses the popup. Touches that no child consumes reach the root view's touch listener,
 * which dismisses the popup, so tapping anywhere outside the two buttons closes it.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.ui.activity.create_group_name;
import com.example.administrator.qindianshequ.ui.activity.find_group;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 自定义图title右侧的popupwindow弹出框
 */

public class rightPopupWindow extends PopupWindow {


    private View mMenuView;
    /**
     * The Activity passed in, kept so the click handlers can start activities from it.
     */
    private Context mContext;

    public rightPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the size is set below, with full height so the transparent
        // content covers the screen and catches stray taps.
        mMenuView = inflater.inflate(R.layout.more_dialog, null);

        AutoUtils.autoSize(mMenuView);


        initViewAndEvents(mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听，触屏任意位置则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any event, even the first ACTION_DOWN, dismisses the popup, and returning true
                // consumes it. Clickable children such as the two buttons get the touch first, so
                // this runs only for taps outside them.
                dismiss();
                return true;
            }
        });


    }
        private void initViewAndEvents( View view)
        {
            LinearLayout createBtn = (LinearLayout)view.findViewById(R.id.more_dialog_create);
            createBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity starts before the dismiss; the isShowing check skips dismiss
                    // when the popup is already closed.
                    mContext.startActivity(new Intent(mContext, create_group_name.class));
                    if (rightPopupWindow.this.isShowing()) {
                        rightPopupWindow.this.dismiss();
                    }
                }
            });

            LinearLayout findBtn = (LinearLayout)view.findViewById(R.id.more_dialog_find);
            findBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, find_group.class));
                    if (rightPopupWindow.this.isShowing()) {
                        rightPopupWindow.this.dismiss();
                    }
                }
            });

        }

}

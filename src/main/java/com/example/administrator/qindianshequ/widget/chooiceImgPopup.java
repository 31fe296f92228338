/*
 * A bottom picker popup with two choice rows (selepicpop_camra and selepicpop_xiang) and a cancel
 * row. Taps on the two choice rows go to the caller's listener, which decides what happens. From
 * inside the popup, only the cancel row and touches released above the panel dismiss the window.
 * The window is full width, wraps its content, is focusable and has a translucent dark background.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.administrator.qindianshequ.R;

public class chooiceImgPopup extends PopupWindow {

    private RelativeLayout btn_camra, btn_cancle,btn_xiang;
    private View mMenuView;

    public chooiceImgPopup(Activity context, OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.selepicpop, null);
        btn_camra = (RelativeLayout) mMenuView.findViewById(R.id.selepicpop_camra);
        btn_xiang=(RelativeLayout)mMenuView.findViewById(R.id.selepicpop_xiang);
        btn_cancle = (RelativeLayout) mMenuView.findViewById(R.id.selepicpop_canel);
        //取消按钮
        btn_cancle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置按钮监听
        btn_camra.setOnClickListener(itemsOnClick);
        btn_xiang.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The boundary is the top of mytram_1 in mMenuView's coordinates. With that top at
                // 300, a touch released at y 120 closes the popup and one at y 350 does not.
                // Returning true consumes every touch on the root, including the ones that do not
                // dismiss.
                int height = mMenuView.findViewById(R.id.mytram_1).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}

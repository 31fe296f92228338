/*
 * A bottom sheet for choosing a payment method. The constructor inflates the layout, prepares a
 * slide-up animation for the panel, sends taps on the two method rows to the caller's listener and
 * makes the cancel row dismiss the window. Each showAtLocation call restarts the animation, and
 * touches released above the panel close the window.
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

//支付方式选择弹窗
public class payPopWindow extends PopupWindow {

    /**
     * pay_type_dialog is both the animated panel and the view whose top marks the dismiss
     * boundary.
     */
    private LinearLayout pay_type_dialog,btn_ali,btn_wx,btn_union;
    private RelativeLayout  btn_cancle;
    private AnimationSet animationSet;
    private View mMenuView;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starting the animation after super means it plays every time the popup is shown, sliding
        // the panel up from one parent height below over 1000 ms.
        pay_type_dialog.startAnimation(animationSet);
    }

    public payPopWindow(Activity context, OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_pay_type, null);
        AutoUtils.autoSize(mMenuView);
        pay_type_dialog = mMenuView.findViewById(R.id.pay_type_dialog);
        animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f
                ,Animation.RELATIVE_TO_PARENT,1f, Animation.RELATIVE_TO_PARENT,0f);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
        pay_type_dialog.setAnimation(animationSet);
        btn_ali =  mMenuView.findViewById(R.id.alipay_type);
        btn_wx =  mMenuView.findViewById(R.id.wxpay_type);
        btn_cancle =  mMenuView.findViewById(R.id.cancel_type);
        //取消按钮
        btn_cancle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置按钮监听

        btn_ali.setOnClickListener(itemsOnClick);
        btn_wx.setOnClickListener(itemsOnClick);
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

                // The boundary is the panel's top within the root. With that top at 400, an
                // ACTION_UP at y 250 dismisses and one at y 500 does not. Returning true consumes
                // every touch on the root.
                int height = mMenuView.findViewById(R.id.pay_type_dialog).getTop();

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

/*
 * Builds a small prompt dialog in code, with no layout resource: a white, round-cornered vertical
 * panel holding a title, a message and a row of two buttons of equal width. The cancel button
 * starts hidden and appears only after showCancel, so by default the dialog offers only 确定. Each
 * button passes its click to the listener set for it. When no listener is set, the button
 * dismisses the dialog instead. A listener that is set replaces that dismiss, so it must close the
 * dialog itself if the dialog should close.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：标题、内容、确定，以及需要时显示的取消按钮
 */
public class TipDialog extends Dialog {

    private TextView mTitleView;
    private TextView mMessageView;
    private TextView mOkView;
    private TextView mCancelView;
    private OnClickListener mOnClickListener;
    private OnClickListener mOnCancelClickListener;

    public interface OnClickListener {
        void onClick(View v);
    }

    public TipDialog(Context context) {
        super(context);
        // Must run before setContentView, which comes at the end of this constructor, because
        // requesting a window feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(270));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(pad, pad, pad, 0);
        root.addView(mTitleView);

        mMessageView = new TextView(context);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessageView.setTextColor(Color.DKGRAY);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(pad, pad, pad, pad);
        root.addView(mMessageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelView = button(context, "取消", Color.GRAY);
        mCancelView.setVisibility(View.GONE);
        // A width of 0 with weight 1 splits the row evenly between the two buttons; while cancel
        // is GONE it takes no space and 确定 fills the whole row.
        buttons.addView(mCancelView, new LinearLayout.LayoutParams(0, dp(48), 1));
        mOkView = button(context, "确定", Color.parseColor("#2EB0F2"));
        buttons.addView(mOkView, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the dialog is shown
                // still takes effect.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root);
        // The transparent window background lets the panel's rounded corners show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; at density 1.5, dp(1) = (int)(1.5 +
     * 0.5) = 2 rather than 1.
     */
    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This String overload writes the custom title view, not the window title, which
     * FEATURE_NO_TITLE hides; a String argument selects it over Dialog's setTitle(CharSequence).
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    /**
     * 显示取消按钮
     */
    public void showCancel() {
        // Nothing in this class hides the button again, so once shown both buttons share the row.
        mCancelView.setVisibility(View.VISIBLE);
    }

    /**
     * 确定按钮；为 null 时点确定只关闭提示框
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 取消按钮
     */
    public void setOnCanceClicklListener(OnClickListener listener) {
        // As with 确定, a non-null listener replaces the default dismiss, and passing null brings
        // the dismiss back.
        mOnCancelClickListener = listener;
    }
}

/*
 * A title bar built in code from three 48dp-high text views: a back arrow on the left, a
 * single-line title in the middle and a right-hand text button. The right button stays hidden
 * until setRightTxtView is called. Taps on the back and right views are passed to the
 * ClickCallback, and without a callback they do nothing. All sizes are given in dp or sp and
 * converted with the screen density.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回，中间标题，右边可选的文字按钮
 */
public class NavigationView extends RelativeLayout {

    private TextView mBackView;
    private TextView mTitleView;
    private TextView mRightView;
    private ClickCallback mClickCallback;

    public interface ClickCallback {
        void onBackClick();

        void onRightClick();
    }

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        // Fixed bar colour, with a minimum height that matches the 48dp children.
        setBackgroundColor(Color.parseColor("#2EB0F2"));
        setMinimumHeight(dp(48));

        mBackView = new TextView(context);
        mBackView.setText("〈");
        mBackView.setTextColor(Color.WHITE);
        mBackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mBackView.setGravity(Gravity.CENTER);
        mBackView.setPadding(pad, 0, pad, 0);
        // Every child is 48dp tall and vertically centred, so the text lines up across the bar.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackView, backParams);

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        // The title is centred on the whole bar rather than between the side views. It stays in
        // the middle whatever the widths of the back and right views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.WHITE);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setPadding(pad, 0, pad, 0);
        // Hidden until setRightTxtView is called, and while GONE it cannot be tapped.
        mRightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);

        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the bar be used before a callback is set, or without one.
                if (mClickCallback != null) {
                    mClickCallback.onBackClick();
                }
            }
        });
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallback != null) {
                    mClickCallback.onRightClick();
                }
            }
        });
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, so at density 2 dp(12) is 24 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Gives callers the title view for styling beyond setTitle.
     */
    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * 设置右边的文字按钮并显示出来
     */
    public void setRightTxtView(String text) {
        mRightView.setText(text);
        // Visibility is only ever set to VISIBLE, so repeat calls just change the text.
        mRightView.setVisibility(VISIBLE);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }
}

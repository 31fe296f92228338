/*
 * A bottom row of equal-width tabs, each with an icon, a title and a hidden red badge. Tapping a
 * tab shows its fragment in the container set with setFrameLayoutId and hides the others.
 * Fragments are found by class name used as the tag, created on first selection and afterwards
 * only shown or hidden, so each keeps its state. addTab selects the first tab as soon as it is
 * added, so the container id and a hosting FragmentActivity must already be in place. The colour
 * setters and selection all repaint through updateTabs.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签栏：每个标签对应一个Fragment，点击时在 setFrameLayoutId 给出的容器里切换显示
 */
public class TabBar extends LinearLayout {

    /**
     * 未读消息数显示在第三个标签(消息)上
     */
    private static final int MESSAGE_TAB = 2;

    /**
     * Id of the container that receives the fragments, which must be set before the first addTab.
     */
    private int mFrameLayoutId;
    private int mTabTextColor = Color.GRAY;
    private int mSelectedTabTextColor = Color.BLUE;
    /**
     * -1 means no tab is selected yet, and the first addTab checks it to select tab 0.
     */
    private int mCurrentIndex = -1;
    private final List<ViewHolder> mTabs = new ArrayList<>();

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    /**
     * 标签的图标、选中图标和文字
     */
    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /**
     * 一个标签的控件
     */
    public static class ViewHolder {
        public int index;
        public Class<? extends Fragment> fragmentClass;
        public TabParam param;
        public View tabView;
        public ImageView icon;
        public TextView title;
        public TextView badge;
    }

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFrameLayoutId(int frameLayoutId) {
        mFrameLayoutId = frameLayoutId;
    }

    public void setTabTextColor(int color) {
        mTabTextColor = color;
        updateTabs();
    }

    public void setSelectedTabTextColor(int color) {
        mSelectedTabTextColor = color;
        updateTabs();
    }

    /**
     * 加一个标签；第一个标签加入后即被选中
     */
    public void addTab(Class<? extends Fragment> fragmentClass, TabParam param) {
        final ViewHolder holder = new ViewHolder();
        // The index equals the tab's position both in mTabs and in this layout, because both grow
        // together.
        holder.index = mTabs.size();
        holder.fragmentClass = fragmentClass;
        holder.param = param;

        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        holder.icon = new ImageView(context);
        content.addView(holder.icon, new LayoutParams(dp(24), dp(24)));
        holder.title = new TextView(context);
        holder.title.setText(param.title);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.title.setGravity(Gravity.CENTER);
        content.addView(holder.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        holder.badge = new TextView(context);
        holder.badge.setTextColor(Color.WHITE);
        holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        holder.badge.setGravity(Gravity.CENTER);
        holder.badge.setMinWidth(dp(16));
        holder.badge.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(dp(8));
        holder.badge.setBackground(red);
        holder.badge.setVisibility(GONE);
        // Anchored at the top centre and shifted 20dp right of centre by the left margin.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(20);
        tab.addView(holder.badge, badgeParams);

        tab.setPadding(0, dp(4), 0, dp(4));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(holder.index);
            }
        });
        holder.tabView = tab;
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTabs.add(holder);

        // The first addTab sees -1 and selects tab 0. Later calls only repaint, so each new tab
        // shows its unselected icon and colour.
        if (mCurrentIndex < 0) {
            selectTab(0);
        } else {
            updateTabs();
        }
    }

    /**
     * 未读数，"0" 或空时不显示
     */
    public void setMessageNum(String num) {
        if (mTabs.isEmpty()) {
            return;
        }
        // Falls back to the last tab when there are fewer than three, so with 2 tabs the badge
        // goes on tab 1.
        TextView badge = mTabs.get(Math.min(MESSAGE_TAB, mTabs.size() - 1)).badge;
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            badge.setVisibility(GONE);
        } else {
            badge.setText(num);
            badge.setVisibility(VISIBLE);
        }
    }

    private void selectTab(int index) {
        FragmentManager fm = findActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (ViewHolder holder : mTabs) {
            // The class name is the tag, so two tabs with the same fragment class share one
            // fragment.
            String tag = holder.fragmentClass.getName();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (holder.index == index) {
                if (fragment == null) {
                    // instantiate builds the fragment from its class name, which needs a public
                    // no-argument constructor.
                    fragment = Fragment.instantiate(getContext(), tag);
                    ft.add(mFrameLayoutId, fragment, tag);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // Allows the commit even after the activity has saved its state, in which case the change
        // may be lost when the activity is restored.
        ft.commitAllowingStateLoss();
        mCurrentIndex = index;
        updateTabs();
    }

    private void updateTabs() {
        for (ViewHolder holder : mTabs) {
            boolean selected = holder.index == mCurrentIndex;
            holder.icon.setImageResource(selected ? holder.param.iconSelectedResId : holder.param.iconResId);
            holder.title.setTextColor(selected ? mSelectedTabTextColor : mTabTextColor);
        }
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until a FragmentActivity is found. The view must be hosted
        // in one, or selectTab fails.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

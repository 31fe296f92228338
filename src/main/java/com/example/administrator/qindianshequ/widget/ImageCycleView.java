/*
 * Shows a ViewPager of images loaded from URLs with Universal Image Loader and advances one page
 * every CYCLE_DELAY ms. The page indicator is either a row of dots or an "n/total" label.
 * setImagesUrl replaces the list, the adapter and the dots, and every page change and mode switch
 * goes through showIndicator. The auto-advance runnable runs only while the view is attached, and
 * it is always removed before being posted, so only one loop exists. Taps on a page are forwarded
 * to the OnItemListener with the page index.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 轮播图：图片按地址加载，每隔几秒自动翻页；指示器为圆点，或为“当前/总数”数字
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 4000;

    private ViewPager mViewPager;
    private LinearLayout mDotLayout;
    private TextView mNumView;
    private boolean mIsNum;
    /**
     * Private copy of the image URLs, read by both the adapter and the indicator.
     */
    private List<String> mUrls = new ArrayList<>();
    private OnItemListener mOnItemListener;

    public interface OnItemListener {
        void OnItem(int pos, View view);
    }

    /**
     * Wraps around with modulo, so with 3 images page 2 goes to (2 + 1) % 3 = 0. With fewer than
     * two images the pager does not move, but the task keeps reposting itself until
     * removeCallbacks stops it.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added first, so the dot row and the number label added after it are drawn on top of the
        // pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(mDotLayout, dotParams);

        mNumView = new TextView(context);
        mNumView.setTextColor(Color.WHITE);
        mNumView.setBackgroundColor(0x66000000);
        mNumView.setPadding(dp(8), dp(2), dp(8), dp(2));
        mNumView.setVisibility(GONE);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        numParams.bottomMargin = dp(8);
        numParams.rightMargin = dp(8);
        addView(mNumView, numParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * true：数字指示器；false：圆点指示器
     */
    public void IsNumOrCircle(boolean isNum) {
        // Refreshes at once, so the new mode shows without waiting for a page change.
        mIsNum = isNum;
        showIndicator(mViewPager.getCurrentItem());
    }

    public void setImagesUrl(String[] urls) {
        setImagesUrl(Arrays.asList(urls));
    }

    public void setImagesUrl(List<String> urls) {
        // The list is copied so that later changes to the caller's list do not reach the pager. A
        // new adapter is set each time, so the old pages are dropped.
        mUrls = new ArrayList<>(urls);
        mViewPager.setAdapter(new CycleAdapter());
        mDotLayout.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDotLayout.addView(dot, lp);
        }
        showIndicator(0);
        // Removing first keeps a single timer. Posting only when attached avoids starting a loop
        // early, since onAttachedToWindow starts it itself.
        removeCallbacks(mCycleTask);
        if (isAttachedToWindow()) {
            postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    private void showIndicator(int position) {
        int count = mUrls.size();
        // The number shows for one or more images, and the dots only for two or more. For example,
        // position 0 of 3 shows "1/3".
        mNumView.setVisibility(mIsNum && count > 0 ? VISIBLE : GONE);
        mDotLayout.setVisibility(!mIsNum && count > 1 ? VISIBLE : GONE);
        mNumView.setText((position + 1) + "/" + count);
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Every call gives each dot a fresh oval, white for the current page and translucent
            // white for the rest.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mDotLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mCycleTask);
        if (!mUrls.isEmpty()) {
            postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting while the view is detached.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, so at density 1.5 dp(7) is 10.5 + 0.5 = 11 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so the page key and the page view are
            // the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(mUrls.get(position), imageView);
            // position is captured for each page, so the listener receives the index of the page
            // that was tapped.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemListener != null) {
                        mOnItemListener.OnItem(position, v);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

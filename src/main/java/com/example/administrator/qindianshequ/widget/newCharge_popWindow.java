/*
 * A payment confirmation popup that shows a station label and an amount on a ViewPager with one
 * page. creatPopwindow stores the callback, station and amount, builds the page in initViews,
 * attaches a slide-up animation to the pager and then configures the window. The confirm button
 * passes isQd and the amount, parsed as an integer, to OnClickSurePay, and the close icon
 * dismisses the window.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

//充电后支付 页面
public class newCharge_popWindow extends PopupWindow {

    private OnClickSurePay mOnClickSurePay;

    private ViewPager pager;

    private ImageView newcharge_popclose;

    private Context context;

    private RadioButton rb1,rb2;

    private AnimationSet animationSet;

    /**
     * creatPopwindow replaces these defaults before initViews reads them, so the labels show the
     * caller's values.
     */
    private String station = "";
    private String mMoney = "";//将充值的金额

    private View mMenuView;

    private boolean isQd = true;
    private boolean isJfen = false;


    public newCharge_popWindow(Activity context, OnClickSurePay onClickSurePay, String station, String Money) {
        super(context);
        creatPopwindow(context, onClickSurePay, station, Money);
    }


    /**
     * This constructor implicitly calls PopupWindow's no-argument constructor instead of
     * super(context). isJfen is assigned before creatPopwindow runs.
     */
    public newCharge_popWindow(Activity context, OnClickSurePay onClickSurePay, String station, String Money, boolean isJfen) {
        this.isJfen = isJfen;
        creatPopwindow(context, onClickSurePay, station, Money);
    }

    public void creatPopwindow(Activity context, OnClickSurePay onClickSurePay, String station, String Money){
        // context must be set before initViews, which inflates the page layouts through
        // LayoutInflater.from(context).
        this.context = context;
        this.mOnClickSurePay = onClickSurePay;
        this.station = station;
        this.mMoney = Money;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.newcharge_dialog, null);
        initViews(mMenuView);
        animationSet = new AnimationSet(true);
        // The pager moves from one parent height below its place (1f of the parent) to its resting
        // position over 500 ms, and X stays at 0. setAnimation only attaches the animation, which
        // then runs when the pager is drawn.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f
                ,Animation.RELATIVE_TO_PARENT,1f, Animation.RELATIVE_TO_PARENT,0f);
        translateAnimation.setDuration(500);
        animationSet.addAnimation(translateAnimation);
        pager.setAnimation(animationSet);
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
    }

    private void initViews(View view) {
        pager = view.findViewById(R.id.newcharge_pager);
        // The list is final so the anonymous adapter can read it, and it holds the pager's only
        // page, view1.
        final List<View> list = new ArrayList<View>();
        //只有一个pager，一个view
        View view1 = LayoutInflater.from(context).inflate(R.layout.newcharge_payview, null);
        View view2 = LayoutInflater.from(context).inflate(R.layout.newcharge_paytype, null);
        TextView newcharge_station_txt = view1.findViewById(R.id.newcharge_station_txt);
        TextView newcharge_money_txt = view1.findViewById(R.id.newcharge_money_txt);
        // The station gets a prefix and the amount a 元 suffix, so station "A3" and Money "20"
        // display as "充电桩-A3" and "20元".
        newcharge_station_txt.setText("充电桩-"+station);
        newcharge_money_txt.setText(mMoney+"元");
        AutoUtils.autoSize(view1);
        AutoUtils.autoSize(view2);
        list.add(view1);
        Button newcharge_surePay = view1.findViewById(R.id.newcharge_surePay);
        newcharge_surePay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickSurePay != null){
                    // mMoney must be an integer string: "20" gives 20, while "20.5" or "" makes
                    // Integer.valueOf throw NumberFormatException. The popup stays open, and the
                    // callback decides what happens next.
                    mOnClickSurePay.onClickSurePay(isQd,Integer.valueOf(mMoney));
                }
            }
        });
        newcharge_popclose = view1.findViewById(R.id.newcharge_popclose);
        newcharge_popclose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // instantiateItem adds the stored view and returns that same view as the page key, which
        // lets isViewFromObject compare by identity. destroyItem removes the view at the same
        // position.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(list.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(list.get(position));
                return list.get(position);
            }
        };
        pager.setAdapter(pagerAdapter);
    }

    public interface OnClickSurePay{
        void onClickSurePay(boolean isQd, int money);
    }
}

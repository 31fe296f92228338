/*
 * A clickable two-line tile built in code: an inner vertical LinearLayout holds a larger black
 * first line and a smaller grey second line, and is added to this LinearLayout. Clicks on the
 * outer view go to an optional onCusClickListener. setIsSelect and setIsEnable restyle the same
 * two TextViews and background, and disabling also removes the click handler until the tile is
 * enabled again. The text getters read what is currently displayed.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

//核心：
//1，自定义控件时继承 LinearLayout
//2，自定义一个onclick监听接口，用来引出onclick点击事件
//3，函数中初始化页面，添加控件
public class cusButton extends LinearLayout implements View.OnClickListener {


    /**
     * The callback gets the clicked view, which is this cusButton because only the outer view
     * registers the click handler.
     */
    public interface onCusClickListener {
        void onCusClick(View v);
    }

    private Context mContext;
    /**
     * These initial texts are copied into the TextViews once, in initLayout. setCusButtonText
     * changes the TextViews but not these fields.
     */
    private String txt1,txt2;

    private onCusClickListener onCusClickListener;

    public LinearLayout parent;
    /**
     * These are boxed Booleans, so setIsSelect and setIsEnable need a non-null argument; a null
     * fails when it is unboxed in their if test.
     */
    private Boolean isSelect = false;
    private Boolean isEnable = false;

    private TextView textView1;
    private TextView textView2;

    public cusButton(Context context, String s1, String s2) {
        super(context);
        mContext = context;
        txt1 = s1;
        txt2 = s2;
        initLayout();
    }


    @Override
    public void onClick(View v) {
        // The listener is optional, and a click with none set does nothing.
        if (onCusClickListener != null)
            onCusClickListener.onCusClick(v);
    }

    public void setOnCusClickListener(cusButton.onCusClickListener onCusClickListener) {
        this.onCusClickListener = onCusClickListener;
    }

    private void initLayout() {
        textView1 = new TextView(mContext);
        textView2 = new TextView(mContext);
        LinearLayout.LayoutParams llpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent = new LinearLayout(mContext);
        parent.setLayoutParams(llpp);
        parent.setOrientation(LinearLayout.VERTICAL);
        // The click handler is attached at construction, so clicks work until setIsEnable(false)
        // removes it.
        this.setOnClickListener(this);

       parent.setBackgroundResource(R.drawable.mybutton);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10 dp top margin on the first line and a 10 dp bottom margin on the second pad the
        // tile vertically. For example, at density 2.0, 10 dp becomes 20 px.
        lp.setMargins(dp2px(0), dp2px(10), 0, 0);
        pp.setMargins(dp2px(0), dp2px(0), 0, dp2px(10));
        textView1.setLayoutParams(lp);
        textView2.setLayoutParams(pp);
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        textView1.setTextColor(getResources().getColor(R.color.colorBlack));
        textView2.setTextColor(getResources().getColor(R.color.colorGrayTxt));
        // A bare number passed to setTextSize is read as sp.
        textView1.setTextSize(18);
        textView2.setTextSize(14);
        textView1.setText(txt1);
        textView2.setText(txt2);

        parent.addView(textView1);
        parent.addView(textView2);
        addView(parent);
    }

    public void setIsSelect(Boolean is) {
        this.isSelect = is;
        // Selected shows both lines in white on the selected background. Unselected restores the
        // colours and background set in initLayout.
        if (is) {

            textView1.setTextColor(getResources().getColor(R.color.colorWhite));
            textView2.setTextColor(getResources().getColor(R.color.colorWhite));
            parent.setBackgroundResource(R.drawable.mybuttonselect);

        } else {
            textView1.setTextColor(getResources().getColor(R.color.colorBlack));
            textView2.setTextColor(getResources().getColor(R.color.colorGrayTxt));
            parent.setBackgroundResource(R.drawable.mybutton);


        }

    }



    /**
     * Enabling restores the unselected look even if the tile was selected, so callers must call
     * setIsSelect(true) again if needed. Disabling greys both lines, keeps the normal background
     * and leaves isSelect unchanged.
     */
    public void setIsEnable(Boolean is) {
        this.isEnable = is;
        //是否可点击，
        if (is) {
            textView1.setTextColor(getResources().getColor(R.color.colorBlack));
            textView2.setTextColor(getResources().getColor(R.color.colorGrayTxt));
            parent.setBackgroundResource(R.drawable.mybutton);
            this.setOnClickListener(this);

        } else {
            textView1.setTextColor(getResources().getColor(R.color.colorGrayTxt));
            textView2.setTextColor(getResources().getColor(R.color.colorGrayTxt));
            parent.setBackgroundResource(R.drawable.mybutton);
            this.setOnClickListener(null);
        }
    }


    //变更text
    public void setCusButtonText(String t1, String t2) {
        textView1.setText(t1);
        textView2.setText(t2);
    }

    //return isSelect
    public Boolean getIsSelect() {
        return isSelect;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    //return textView2.Text
    public String getPayMoney() {
        // getPayMoney returns the second line's current text and getMoney the first line's, so
        // both reflect any later setCusButtonText call.
        return textView2.getText().toString();
    }

    public String getMoney() {
        return textView1.getText().toString();
    }

    private int dp2px(int dp) {
        // applyDimension multiplies by the display density and the cast truncates. At density 1.5,
        // 10 dp gives 15 px, and 3 dp gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()
        );
    }

}

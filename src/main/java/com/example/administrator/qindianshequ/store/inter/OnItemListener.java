package com.example.administrator.qindianshequ.store.inter;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Three overloads share one name. Every implementer must define all three, even if callers use
 * only one.
 */
public interface OnItemListener {
    /**
     * @param position  item position
     * @param view 点击的控件
     */
    void itemclick(int position,View view);
    /**
     * @param position  item position
     * @param view 点击的控件
     */
    void itemclick(int position,View view,LinearLayout linearLayout);

    /**
     * @param position  item position
     * @param view 点击的控件
     */
    void itemclick(int position, View view, LinearLayout linearLayout, int whlich);
}

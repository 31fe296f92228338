package com.example.administrator.qindianshequ.store.inter;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Three overloads share one name. Every implementer must define all three, even if callers use
 * only one.
 */
public interface OnItemListener {
    /**
     * @param i  item position
     * @param view 点击的控件
     */
    void itemclick(int i,View view);
    /**
     * @param i  item position
     * @param view 点击的控件
     */
    void itemclick(int i,View view,LinearLayout linearLayout);

    /**
     * @param i  item position
     * @param view 点击的控件
     */
    void itemclick(int i, View view, LinearLayout linearLayout, int whlich);
}

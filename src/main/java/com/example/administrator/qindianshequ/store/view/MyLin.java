/*
 * Lays out one timeline row by inflating mylin into itself and keeping the text view and the
 * LogisticsInfo dot found there. Every setter forwards to those children. setBorder switches the
 * row between the highlighted and plain states, and setTopLine controls the dot's upper line.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

public class MyLin extends LinearLayout {

    private LogisticsInfo logisticsInfo;
    private TextView textView;

    public MyLin(Context context) {
        super(context);
        // With this layout as root, the inflated children are attached to it and the returned view
        // is this layout, so the lookups search it.
        View view = LayoutInflater.from(context).inflate(R.layout.mylin, this);
         textView=view.findViewById(R.id.tv_content);
         logisticsInfo=view.findViewById(R.id.login);
    }

    public MyLin(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.mylin, this);
         textView=view.findViewById(R.id.tv_content);
         logisticsInfo=view.findViewById(R.id.login);
    }

    public MyLin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.mylin, this);
         textView=view.findViewById(R.id.tv_content);
         logisticsInfo=view.findViewById(R.id.login);

    }
    public void setTextView(String content){
        textView.setText(content);
    }

    /**
     * Highlighted rows get the ring, a #DA5E42 dot and the store text colour.
     */
    public void setBorder(boolean isBorder) {
        if (isBorder) {
            logisticsInfo.isBorder(true);
            logisticsInfo.setPointColor(Color.parseColor("#DA5E42"));
            // Text colour changes only in this branch; setBorder(false) leaves whatever colour the
            // text already has.
            textView.setTextColor(getResources().getColor(R.color.store));
        } else {
            logisticsInfo.isBorder(false);
            // Plain rows get a gray dot and no ring.
            logisticsInfo.setPointColor(Color.GRAY);
        }

    }

    public void setTopLine(boolean isTopline) {
        logisticsInfo.isTopLine(isTopline);
    }
}

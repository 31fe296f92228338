/*
 * Text tag drawn with a rounded outline. Every setSelected call rebuilds the background, so the
 * outline and text switch between the selected and normal colours.
 */
package com.example.administrator.qindianshequ.store.view.optionlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 一个可选中的标签
 */
public class TagView extends TextView {

    public TagView(Context context, Tag tag) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(tag.getTitle());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setGravity(Gravity.CENTER);
        setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        // Runs the override once so a new tag already has its unselected background.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        // A stroke width of 1 is raw pixels, not dp, so the outline is one pixel on every screen.
        bg.setStroke(1, selected ? Color.parseColor("#FF5000") : Color.parseColor("#CCCCCC"));
        bg.setColor(Color.WHITE);
        setBackground(bg);
        setTextColor(selected ? Color.parseColor("#FF5000") : Color.parseColor("#333333"));
    }
}

/*
 * Connects historyActivity's seven view fields to the views in its layout and later releases them.
 * bind looks up each view by its resource id in source and casts it to the field's type. unbind
 * sets the same fields back to null, so the two methods must list the same fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class historyActivity$$ViewBinder<T extends historyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so if the layout lacks one of these ids, ButterKnife
     * throws with the quoted field description instead of leaving the field null. castView reports
     * that same description if the view is of another type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buyhistoryactivity_nav, "field 'buyhistoryactivityNav'");
        target.buyhistoryactivityNav = finder.castView(view, R.id.buyhistoryactivity_nav, "field 'buyhistoryactivityNav'");
        view = finder.findRequiredView(source, R.id.buyhistoryactivity_month, "field 'buyhistoryactivityMonth'");
        target.buyhistoryactivityMonth = finder.castView(view, R.id.buyhistoryactivity_month, "field 'buyhistoryactivityMonth'");
        view = finder.findRequiredView(source, R.id.buyhistoryactivity_day, "field 'buyhistoryactivityDay'");
        target.buyhistoryactivityDay = finder.castView(view, R.id.buyhistoryactivity_day, "field 'buyhistoryactivityDay'");
        view = finder.findRequiredView(source, R.id.buyhistoryactivity_date, "field 'buyhistoryactivityDate'");
        target.buyhistoryactivityDate = finder.castView(view, R.id.buyhistoryactivity_date, "field 'buyhistoryactivityDate'");
        view = finder.findRequiredView(source, R.id.buyhistoryactivity_recy, "field 'buyhistoryactivityRecy'");
        target.buyhistoryactivityRecy = finder.castView(view, R.id.buyhistoryactivity_recy, "field 'buyhistoryactivityRecy'");
        view = finder.findRequiredView(source, R.id.buyhistoryactivity_swipe, "field 'buyhistoryactivitySwipe'");
        target.buyhistoryactivitySwipe = finder.castView(view, R.id.buyhistoryactivity_swipe, "field 'buyhistoryactivitySwipe'");
        // The root LinearLayout is bound here too. historyActivity also looks up this same id with
        // findViewById to anchor its date popup.
        view = finder.findRequiredView(source, R.id.buyhistoryactivity, "field 'buyhistoryactivity'");
        target.buyhistoryactivity = finder.castView(view, R.id.buyhistoryactivity, "field 'buyhistoryactivity'");
    }

    /**
     * Clears the fields so the activity no longer holds its views. After this, any use of them in
     * the activity would hit null.
     */
    @Override public void unbind(T target) {
        target.buyhistoryactivityNav = null;
        target.buyhistoryactivityMonth = null;
        target.buyhistoryactivityDay = null;
        target.buyhistoryactivityDate = null;
        target.buyhistoryactivityRecy = null;
        target.buyhistoryactivitySwipe = null;
        target.buyhistoryactivity = null;
    }
}

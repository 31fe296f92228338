// Stand-in for AndroidAutoLayout (com.zhy.autolayout.utils.AutoUtils): sizes in a layout are pixels of the design
// (manifest meta-data design_width); they are scaled by screen width / design width.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {
    private static int sDesignWidth;

    /** 宽高、外边距、内边距和字号 */
    public static void auto(View view) {
        autoSize(view);
        view.setPadding(scale(view, view.getPaddingLeft()), scale(view, view.getPaddingTop()),
                scale(view, view.getPaddingRight()), scale(view, view.getPaddingBottom()));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = scale(view, mlp.leftMargin);
            mlp.topMargin = scale(view, mlp.topMargin);
            mlp.rightMargin = scale(view, mlp.rightMargin);
            mlp.bottomMargin = scale(view, mlp.bottomMargin);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(view, Math.round(tv.getTextSize())));
        }
    }

    /** 宽高 (match_parent / wrap_content 不变) */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = scale(view, lp.width);
        }
        if (lp.height > 0) {
            // Heights are scaled by screen width over design width here; the library by default
            // scales heights by screen height over a design_height meta-data value, which this
            // stub never reads.
            lp.height = scale(view, lp.height);
        }
        view.setLayoutParams(lp);
    }

    private static int scale(View view, int px) {
        int designWidth = designWidth(view.getContext());
        if (px <= 0 || designWidth <= 0) {
            return px;
        }
        return Math.max(1, Math.round(px * view.getResources().getDisplayMetrics().widthPixels / (float) designWidth));
    }

    private static int designWidth(Context context) {
        if (sDesignWidth == 0) {
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                sDesignWidth = meta == null ? -1 : meta.getInt("design_width", -1);
            } catch (PackageManager.NameNotFoundException e) {
                sDesignWidth = -1;
            }
        }
        return sDesignWidth;
    }
}

/*
 * Converts dp to whole pixels.
 */
package com.example.administrator.qindianshequ.store.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class LiveUtil {

    /**
     * dp 转 px
     */
    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 5, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

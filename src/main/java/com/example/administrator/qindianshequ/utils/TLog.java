/*
 * Writes error-level log lines, and a null msg is logged as the text "null".
 */
package com.example.administrator.qindianshequ.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class TLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

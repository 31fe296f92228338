/*
 * Reports whether an app with the given package name is installed. A null or empty name gives
 * false without asking the system, and getPackageInfo throws NameNotFoundException when no app has
 * that name.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查手机上是否装了某个应用
 */
public class PackageUtil {

    public static boolean checkPackage(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

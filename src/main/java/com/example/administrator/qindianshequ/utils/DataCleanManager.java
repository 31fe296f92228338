/*
 * Measures and empties this app's cache directories. getCacheSize adds up the internal cache and,
 * only when external storage is mounted, the external cache, then formats the total. The clean
 * methods delete the contents of those same directories. Both recursive helpers walk sub-folders
 * depth first.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本应用缓存的统计与清除
 */
public class DataCleanManager {

    /**
     * 内部和外部缓存目录的总大小，如 "0K"、"1.25MB"
     */
    public static String getCacheSize(Context context) throws Exception {
        // The size is the sum of file lengths only, and directory entries add nothing.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除 /data/data/包名/cache 下的内容
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除 外部存储/Android/data/包名/cache 下的内容
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            // A folder's children are emptied before delete is called on it, because File.delete
            // does not remove a non-empty directory. The top cache directory itself is kept.
            for (File item : directory.listFiles()) {
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
                item.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // A null directory, such as an absent external cache, or a missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so that file's own length is used.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Each unit is 1024 of the one below, rounded half up to two decimals. For example, 1536
        // bytes is 1.5 kB and returns "1.50KB", and anything under 1024 bytes returns "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}

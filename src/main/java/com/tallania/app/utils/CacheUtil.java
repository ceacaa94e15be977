/*
 * Measures and empties the app's internal and external cache directories, formats byte counts for
 * display, and strips HTML tags from text. Sizes come from the recursive getFileSize and go
 * through formatSize, and clearing uses the recursive deleteDir on the same two directories.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理，及文本/大小格式化
 */
public class CacheUtil {

    /** 应用缓存（内部缓存目录和外部缓存目录）的总大小，格式化后的字符串 */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFileSize(context.getCacheDir());
        // The external cache counts only while shared storage is mounted and the directory exists.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /** 清空应用缓存 */
    public static void clearCache(Context context) {
        // The cache directories themselves are deleted along with their contents.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth first, because a directory can only be deleted once it is empty. The
     * first failure stops the walk and returns false, and a null dir counts as success.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (!deleteDir(new File(dir, children[i]))) {
                        return false;
                    }
                }
            }
        }
        return dir == null || dir.delete();
    }

    /** 文件或目录（递归）的大小，字节 */
    public static long getFileSize(File file) {
        // A null or missing file counts as zero, and a directory's size is the sum of the files
        // under it.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                size += getFileSize(files[i]);
            }
        }
        return size;
    }

    /** 字节数格式化为 K/M/G/T，不足1K为"0K" */
    public static String formatSize(long size) {
        // Divides by 1024 at each step, picks the first unit below 1024 and rounds to two decimals
        // half up. 1536 bytes is 1.5 K and returns 1.50K, while anything under 1024 bytes returns
        // 0K.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /** 去掉HTML标签，得到纯文本 */
    public static String stripHtml(String html) {
        // Removes every run from < to the next >, then trims. A null html throws.
        return html.replaceAll("<[^>]*>", "").trim();
    }
}

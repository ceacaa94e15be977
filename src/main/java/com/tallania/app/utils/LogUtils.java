/*
 * Thin wrapper over android.util.Log whose output can be switched off everywhere with
 * setDebug(false); the flag is one static shared by all callers and starts as true.
 */
package com.tallania.app.utils;

import android.util.Log;

/**
 * 日志工具，setDebug(false)时不输出
 */
public class LogUtils {

    private static final String TAG = "tallania";
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /** 调试日志 */
    public static void log(String tag, String msg) {
        if (debug) {
            // String.valueOf makes a null message log as the text null, so Log is never passed a
            // null message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /** 信息日志 */
    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /** 错误日志 */
    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

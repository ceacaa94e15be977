// Stand-in for Baidu Mobstat (analytics SDK, not served by any registry): records and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static final int EXCEPTION_LOG = 1;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int intervalHours, boolean onlyWifi) {
    }

    public static void setDebugOn(boolean on) {
    }
}

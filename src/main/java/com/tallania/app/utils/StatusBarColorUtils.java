/*
 * Colors the status bar with a color value, choosing how by API level. From API 21 the window
 * paints the bar itself, on API 19 and 20 a colored View is placed over a translucent bar, and
 * below 19 nothing changes.
 */
package com.tallania.app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 设置状态栏颜色（颜色值）
 */
public class StatusBarColorUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor only takes effect when translucent status is off and the window
            // draws system bar backgrounds, so both flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 4.4：半透明状态栏，在状态栏位置放一个着色的View
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildAt(0) != null) {
                // Makes the content root leave room for the bar it would otherwise draw under.
                content.getChildAt(0).setFitsSystemWindows(true);
            }
            View statusBarView = new View(activity);
            statusBarView.setBackgroundColor(color);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity), Gravity.TOP);
            ((ViewGroup) window.getDecorView()).addView(statusBarView, params);
        }
    }
}

/*
 * Per-activity helper for the API 19/20 status bar. Callers turn on the translucent flag, make the
 * content root fit system windows so it is not drawn under the bar, then color the bar. The
 * colored View is added to the decor view once and kept in statusBarView, so later color changes
 * reuse it instead of stacking new views.
 */
package com.tallania.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Android 4.4（API 19/20）上的沉浸式状态栏：半透明状态栏，再在状态栏位置放一个着色的View
 */
public class StatusBarCompat {

    private final Activity activity;
    private View statusBarView;

    public StatusBarCompat(Activity activity) {
        this.activity = activity;
    }

    /** 打开/关闭半透明状态栏 */
    public void setTranslucentStatus(boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            // ANDing with the inverted flag clears only that bit and keeps the other window flags;
            // setAttributes then applies the change.
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    /** 内容布局是否给状态栏留出位置 */
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /** 用颜色资源给状态栏着色 */
    public void setStatusBarColor(int colorResId) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (statusBarView == null) {
            statusBarView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity));
            // TOP gravity pins the view to the top of the decor view's frame, where the bar sits.
            params.gravity = android.view.Gravity.TOP;
            statusBarView.setLayoutParams(params);
            decorView.addView(statusBarView);
        }
        statusBarView.setBackgroundResource(colorResId);
    }
}

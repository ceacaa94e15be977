/*
 * Reads screen metrics from the context's resources and captures the current window as a Bitmap;
 * takeScreenshot uses the width and height getters to crop the capture.
 */
package com.tallania.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name at run time; an identifier of 0 means it was not
        // found, and the height is then reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /** 当前界面截图（含状态栏） */
    public static Bitmap takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        // Each side is the smaller of the screen size and the drawing cache size, so createBitmap
        // never reads outside the cache.
        int width = Math.min(getScreenWidth(activity), cache.getWidth());
        int height = Math.min(getScreenHeight(activity), cache.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(cache, 0, 0, width, height);
        view.destroyDrawingCache();
        return bitmap;
    }
}

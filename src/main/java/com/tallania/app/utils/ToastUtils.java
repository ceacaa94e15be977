/*
 * Shows short toasts from text or a string resource; the first overload also places the toast by
 * gravity, with pixel offsets from that edge.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtils {

    /** 按指定位置显示短时Toast */
    public static void showToast(String message, int gravity, int xOffset, int yOffset, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Must be set before show; for example, Gravity.CENTER with 0, 0 centers the toast.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}

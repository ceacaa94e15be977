/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel. 3 dp at density
 * 1.5 gives 4.5 + 0.5, so 5 px rather than a truncated 4.
 */
package com.tallania.app.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /** dp转px */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

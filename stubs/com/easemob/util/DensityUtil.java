// Stand-in for EaseMob IM SDK 2.x (not served by any registry): com.easemob.util.DensityUtil (dp to px).
package com.easemob.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Decodes local images downsampled to about screen size, and makes standalone ARGB_8888 copies of
 * bitmaps.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片读取与转换
 */
public class BitmapUtils {

    /** 按屏幕大小采样读取本地图片，避免大图占用过多内存 */
    public static Bitmap loadBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = ScreenUtils.getScreenWidth(context);
        int reqHeight = ScreenUtils.getScreenHeight(context);
        int sampleSize = 1;
        // Doubles the sample size while the next halving would still be at least the screen width
        // or the screen height. A 4000x3000 image on a 1080x1920 screen stops at 2 and decodes to
        // 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= reqWidth || options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 转为独立的ARGB_8888图片（不再依赖截图的绘制缓存） */
    public static Bitmap convert(Bitmap bitmap) {
        // The copy is immutable, since the second argument is false.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}

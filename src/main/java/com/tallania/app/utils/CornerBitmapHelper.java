/*
 * Produces a rounded-corner copy of the bitmap given at construction, the same size as the source.
 */
package com.tallania.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 把图片裁成圆角
 */
public class CornerBitmapHelper {

    private final Bitmap source;

    public CornerBitmapHelper(Bitmap source) {
        this.source = source;
    }

    /** 圆角半径为radius（px）的图片 */
    public Bitmap getRoundedBitmap(int radius) {
        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the rounded
        // rectangle stay see-through.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels at their own coordinates inside the rounded
        // rectangle, so the image is neither scaled nor shifted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}

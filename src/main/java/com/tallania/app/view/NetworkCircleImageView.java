/*
 * A Volley NetworkImageView drawn through a circular clip. onDraw builds a circle inside the
 * padding on each frame and lets the parent draw within it; getmImageContainer reads the parent's
 * private image request by reflection.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.lang.reflect.Field;

/**
 * 圆形的网络图片（头像）
 */
public class NetworkCircleImageView extends NetworkImageView {

    /**
     * Reused across frames and reset before each draw, so onDraw allocates no path.
     */
    private final Path clipPath = new Path();

    public NetworkCircleImageView(Context context) {
        super(context);
    }

    public NetworkCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 当前正在加载（或已加载）的图片请求，可用来取消请求；NetworkImageView 把它放在私有字段里
     */
    public ImageLoader.ImageContainer getmImageContainer() {
        try {
            Field field = NetworkImageView.class.getDeclaredField("mImageContainer");
            field.setAccessible(true);
            // Returns null when the field cannot be read, for example if the parent class has no
            // field of that name.
            return (ImageLoader.ImageContainer) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle uses the shorter side: a 200 by 100 content area gives a radius of 50 centred
        // in it.
        float radius = Math.min(width, height) / 2f;
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting anything drawn on the
        // canvas after this view.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}

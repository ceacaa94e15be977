/*
 * An ImageView in MATRIX scale mode whose one matrix is changed by touch: onTouchEvent translates
 * it by the movement of the pointers' average position, and the ScaleGestureDetector calls onScale
 * to scale it about the pinch focus. fitCenter resets the matrix to fit and centre the drawable
 * when a bitmap is set or the size changes, and records that scale so the zoom limits include it.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可单指拖动、双指缩放的图片（裁剪头像时在取景框下面移动图片）
 */
public class PerfectControlImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Zoom limits on the matrix scale; onScale widens them to take in fitScale, so a fit scale of
     * 0.2 allows zooming down to 0.2.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 5f;

    private final Matrix imageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    /**
     * Set before each fitCenter call and cleared only once fitting succeeds, so a fit skipped
     * before layout is retried on the next size change.
     */
    private boolean needsFit = true;
    private float fitScale = 1f;

    public PerfectControlImageView(Context context) {
        super(context);
        init(context);
    }

    public PerfectControlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PerfectControlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        needsFit = true;
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needsFit = true;
        fitCenter();
    }

    // 图片按比例缩放到控件内并居中
    private void fitCenter() {
        Drawable drawable = getDrawable();
        if (!needsFit || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // Example: a 1000 by 500 image in a 500 by 500 view gives min(0.5, 1) = 0.5, so it is
        // drawn 500 by 250 and shifted 125 down.
        float scale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        fitScale = scale;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(imageMatrix);
        needsFit = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so pinches scale the matrix while the code below
        // keeps translating it.
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        // Averaging all pointers gives the pinch centre with two fingers and the finger itself
        // with one.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // 手指数变化时重新记录起点，避免跳动
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageMatrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(imageMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero never matches a real pointer count, so the next gesture's first event
                // resets the start point.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture so move events keep arriving.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        imageMatrix.getValues(matrixValues);
        // MSCALE_X is the current zoom, since only uniform scales and translations are applied.
        float current = matrixValues[Matrix.MSCALE_X];
        float factor = detector.getScaleFactor();
        float minScale = Math.min(MIN_SCALE, fitScale);
        float maxScale = Math.max(MAX_SCALE, fitScale);
        // The factor is clamped so the result lands exactly on a limit: at scale 4.5 with factor
        // 1.5 and limit 5, the factor becomes 5/4.5, about 1.11.
        if (current * factor < minScale) {
            factor = minScale / current;
        } else if (current * factor > maxScale) {
            factor = maxScale / current;
        }
        imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to report onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}

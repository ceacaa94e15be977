// Stand-in for OpenDanmaku (linsea/OpenDanmaku bullet-comment view, not served by any registry):
// a text bullet comment that scrolls from right to left.
package com.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class DanmakuItem implements IDanmakuItem {

    /** Base scrolling speed, in dip per second, for a speed factor of 1. */
    private static final float BASE_SPEED_DIP = 90f;

    private final StaticLayout layout;
    private final float speedPxPerMs;
    private float currX;
    private int currY;

    public DanmakuItem(Context context, SpannableString content, int startX, int startY, int textColorResId,
                       int textSizeDip, float speedFactor) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(textColorResId));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDip,
                context.getResources().getDisplayMetrics()));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        int width = (int) Math.ceil(Layout.getDesiredWidth(content, paint));
        layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        speedPxPerMs = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BASE_SPEED_DIP,
                context.getResources().getDisplayMetrics()) * speedFactor / 1000f;
        currX = startX;
        currY = startY;
    }

    @Override
    public void setStartPosition(int x, int y) {
        currX = x;
        currY = y;
    }

    @Override
    public void move(long elapsedMillis) {
        currX -= speedPxPerMs * elapsedMillis;
    }

    @Override
    public void doDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(currX, currY);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean isOut() {
        return currX + layout.getWidth() < 0;
    }

    @Override
    public int getCurrX() {
        return (int) currX;
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }
}

/*
 * Overlay that draws an elastic badge: two filled circles joined by a band whose sides curve
 * through a control point. The radius shrinks as the start and end points move apart, and past a
 * threshold the view counts as collapsed and draws nothing. Dragging is handled by a touch
 * listener attached to the anchor view, which is expected to update the coordinate fields. onDraw
 * rebuilds the path from those fields on every frame. A hidden bubble image is added as a child at
 * construction.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tallania.app.R;

public class TipsView extends FrameLayout {

    private Path path;
    private Paint paint;
    /**
     * Recomputed in every updatePath; true once the radius falls below 7.
     */
    boolean collapsed;
    /**
     * Drawing happens only while this is true and an anchor view is set.
     */
    boolean autoHide;
    View anchorView;
    Point anchorPoint;
    ImageView bubbleView;

    /**
     * Start and end are the two circle centres, control is the bend point for both curved sides,
     * and radius is recomputed from their distance.
     */
    float startX = 0, startY = 0, controlX = 0, controlY = 0, endX = 500, endY = 100, offsetX = 0, offsetY = 0, radius = 20;

    private int dismissDistance = 150;

    private int dismissCount = 0;
    /**
     * The paint and path must exist before setColor or onDraw, so every constructor calls this.
     */
    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);

        path = new Path();
        paint = new Paint();

        //路径的外圈画笔
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xffed5050);
        //放气泡的View
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleView = new ImageView(getContext());
        bubbleView.setLayoutParams(bubbleParams);
        bubbleView.setImageResource(R.drawable.tips_bubble);
        // The bubble starts invisible, as the last child over any drawing.
        bubbleView.setVisibility(View.INVISIBLE);
        this.addView(bubbleView);

    }

    public TipsView(Context context) {
        super(context);
        initView();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    private void updatePath() {
        float distance = (float) Math.sqrt(Math.pow(startY - endY, 2) + Math.pow(startX - endX, 2));
        // The radius falls linearly from 20 at distance 0 and reaches 7 at distance 195; a
        // distance of 150 gives 10.
        radius = -distance / 15 + 20;
        collapsed = radius < 7;

        // These are the components of a radius-length offset perpendicular to the line from start
        // to end; they place the band's edges on each circle.
        float savex = (float) (radius * Math.sin(Math.atan((startY - endY) / (startX - endX))));
        float savey = (float) (radius * Math.cos(Math.atan((startY - endY) / (startX - endX))));

        // The four corners are the end and start centres shifted to either side by that offset:
        // one, two on one side and three, four on the other.
        float startOne = endX - savex;
        float endOne = endY + savey;

        float startTwo = startX - savex;
        float endTwo = startY + savey;

        float startThree = startX + savex;
        float endThree = startY - savey;

        float startFour = endX + savex;
        float endFour = endY - savey;

        // The outline runs from the end side along a curve to the start side, across the start,
        // curves back to the end side and closes, giving a band that narrows toward the control
        // point.
        path.reset();
        path.moveTo(startOne, endOne);
        path.quadTo(controlX, controlY, startTwo, endTwo);
        path.lineTo(startThree, endThree);
        path.quadTo(controlX, controlY, startFour, endFour);
        path.lineTo(startOne, endOne);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        // When collapsed, auto-hide off or no anchor set, only the transparent clear is drawn.
        if (!collapsed && autoHide && anchorView != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
            canvas.drawPath(path, paint);
            canvas.drawCircle(endX, endY, radius, paint);
            canvas.drawCircle(startX, startY, radius, paint);
        } else {
           //清除当前画的气泡
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
        }
        super.onDraw(canvas);
    }

    public void bindDragListener(View anchorView, TipsListener tipsListener) {

        // The provider ties this view to the anchor for the drag listener.
        TipsViewProvider resultProvider = new TipsViewProvider(this, anchorView);
        setTouchListener(anchorView,resultProvider,tipsListener);
    }

    /**
     *
     * @param anchorView 可拖动的view
     * @param resultProvider 抽象方法的传递
     * @param dragListener Tips消失时的回调接口
     */
    public void setTouchListener(View anchorView, final ResultProvider<View> resultProvider,
                                 final TipsListener dragListener) {
        // Replaces any touch listener already set on the anchor.
        anchorView.setOnTouchListener(new TipsDragListener(this,anchorView,resultProvider,dragListener));

    }

    public static Bitmap captureBitmap(View view)
    {
        // The bitmap is the view's current size, so a view that is not yet laid out (zero width or
        // height) makes createBitmap throw.
        Bitmap _bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas _canvas = new Canvas(_bitmap);
        view.draw(_canvas);
        return _bitmap;
    }

}

/*
 * Draws one outlined circle per page of the attached ViewPager and a filled circle that slides
 * between them as the pager scrolls. The pager's scroll and select callbacks update currentPage
 * and pageOffset and redraw the view. Each callback is then passed on to the optional listener set
 * with setOnPageChangeListener. Until setViewPager is called, onDraw draws nothing.
 */
package com.tallania.app.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表情面板下面的页码圆点：所有页画空心圆，当前页画实心圆（随滑动移动）
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3 dp; circle centres are placed 3 radii (9 dp) apart in onDraw.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xffdddddd);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xff888888);
    }

    /** @param colorResId 颜色资源 id */
    public void setFillColor(int colorResId) {
        fillPaint.setColor(getResources().getColor(colorResId));
        invalidate();
    }

    /** @param colorResId 颜色资源 id */
    public void setStrokeColor(int colorResId) {
        strokePaint.setColor(getResources().getColor(colorResId));
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starting from the pager's current item puts the filled circle right before the first
        // scroll callback arrives.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /** 翻页事件由指示器转发给这个监听 */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus one stroke width above and below, the vertical padding and 1 px,
        // truncated; e.g. density 3 with no padding gives 18 + 6 + 1 = 25 px, which an exact or
        // smaller at-most spec can still override through resolveSize.
        int height = (int) (radius * 2 + strokePaint.getStrokeWidth() * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = (viewPager == null || viewPager.getAdapter() == null) ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Centres the row: count circles span count - 1 gaps, e.g. 5 pages at radius 9 px give
        // spacing 27 and width 108, so on a 300 px view the first centre is at x = 96.
        float spacing = radius * 3;
        float totalWidth = spacing * (count - 1);
        float startX = (getWidth() - totalWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, strokePaint);
        }
        // Drawn after the outlines so it covers them; currentPage + pageOffset places it
        // mid-swipe, e.g. page 1 at offset 0.5 lands halfway between the second and third circle.
        canvas.drawCircle(startX + (currentPage + pageOffset) * spacing, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page at the left edge and the fraction of it scrolled off, from 0
        // up to but not including 1.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Clearing the offset snaps the filled circle onto the selected page, even if no further
        // scroll callback follows.
        pageOffset = 0;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}

/*
 * Shows one small round dot per ViewPager page in a centred horizontal row, with the current
 * page's dot opaque white and the rest half-transparent white. Nothing shows until setViewPager is
 * called. That call moves the page listener to the new pager and builds the dots from the
 * adapter's count. After that, onPageSelected only recolours the dots. Dots are built only in
 * setViewPager, so a later change in the page count needs another setViewPager call.
 */
package com.tallania.app.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下面的圆点：每页一个点，当前页的点高亮
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xffffffff;
    private static final int NORMAL_COLOR = 0x88ffffff;

    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops its page changes from recolouring these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        // A pager without an adapter gets no dots, and selectDot then has no children to colour.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        // 6 dp dots with 3 dp on each side, e.g. at density 3 that is 18 px dots with 9 px
        // margins, so dot centres are 36 px apart.
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackgroundDrawable(drawable);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is a dot made in createDots with a GradientDrawable background, so the
            // cast holds; a position outside 0..count-1 leaves all dots in the normal colour.
            GradientDrawable drawable = (GradientDrawable) getChildAt(i).getBackground();
            drawable.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * ViewPager that turns pages on a timer driven through an AutoScrollHandler and pauses while a
 * finger is down. startAutoScroll queues message 0 and stopAutoScroll removes it;
 * sendScrollMessage drops any pending message 0 before queuing, so these calls leave at most one
 * waiting. A ScaledScroller replaces the pager's own scroller.
 */
package com.tallania.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * 自动轮播的 ViewPager（首页广告图），按住时暂停轮播
 */
public class AutoScrollViewPager extends ViewPager {

    // 默认轮播间隔
    long interval = 1500;
    // 自动翻页 / 手指滑动时翻页动画时长的倍数
    double autoScrollFactor = 1.0;
    double swipeScrollFactor = 1.0;
    ScaledScroller scroller;
    private boolean cycle = true;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private final AutoScrollHandler handler;

    public AutoScrollViewPager(Context context) {
        super(context);
        handler = new AutoScrollHandler(this);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new AutoScrollHandler(this);
        initScroller();
    }

    // 用可调时长的 Scroller 替换 ViewPager 的 mScroller
    private void initScroller() {
        try {
            // sInterpolator and mScroller are private ViewPager fields reached by reflection, and
            // reusing the interpolator keeps the animation curve. If either lookup fails, a
            // scroller is still built so getDuration works, but the pager keeps its own scroller.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new ScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
            scroller = new ScaledScroller(getContext(), null);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** 到最后一页后是否回到第一页继续轮播 */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // The first turn waits the interval plus the scroll animation time; for example, 1500 plus
        // a 250 ms duration gives 1750 ms.
        sendScrollMessage(interval + scroller.getDuration());
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeMessages(0);
    }

    void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int totalCount = adapter == null ? 0 : adapter.getCount();
        if (totalCount <= 1) {
            return;
        }
        // With 3 pages, the next index from page 2 is 3, which is out of range, so the pager wraps
        // to 0 when cycle is on and otherwise stays on the last page.
        int nextItem = getCurrentItem() + 1;
        if (nextItem < totalCount) {
            setCurrentItem(nextItem, true);
        } else if (cycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // stoppedByTouch lets UP or CANCEL resume only a scroll that this touch paused, so
        // touching an idle pager never starts scrolling.
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Stacks a zero-height header, the refreshable child filling the remaining space, and a
 * zero-height footer, and turns a vertical drag at the child's top or bottom edge into a refresh.
 * onInterceptTouchEvent takes over the gesture once it passes the touch slop at an edge the mode
 * allows; onTouchEvent then grows the header or footer with the drag and switches between pull and
 * release states. Releasing past refreshHeight enters the refreshing state and calls the listener,
 * and touches are ignored until the caller calls onRefreshComplete, which collapses both ends.
 */
package com.tallania.app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.tallania.app.R;

/**
 * 下拉刷新 / 上拉加载的容器（按 Android-PullToRefresh 的用法）：
 * 竖直排列 刷新头、可刷新的 View、加载尾；在可刷新 View 的顶部下拉或底部上拉，松手后回调刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 只能在顶部下拉 */
        PULL_FROM_START,
        /** 只能在底部上拉 */
        PULL_FROM_END,
        /** 两头都能拉 */
        BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    // 拉动距离与头/尾显示高度之比
    private static final float FRICTION = 2.0f;

    /**
     * States run from RESET to PULL_TO_REFRESH and RELEASE_TO_REFRESH, back and forth during a
     * drag, then to REFRESHING or back to RESET on release.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private final T refreshableView;
    private final PullLoadingLayout headerLayout;
    private final PullLoadingLayout footerLayout;
    private final int touchSlop;
    /**
     * Header or footer height at which a release refreshes, also held while refreshing; 60 dp,
     * e.g. 120 px at density 2.
     */
    private final int refreshHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private int state = STATE_RESET;
    // 当前在拉的是头(true)还是尾(false)
    private boolean pullingStart;
    private boolean beingDragged;
    /**
     * Where the finger went down; the slop check measures from here.
     */
    private float initialY;
    /**
     * Y where the drag was taken over; onPull measures the whole pull from it.
     */
    private float lastY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new PullLoadingLayout(context, getResources().getString(R.string.pull_to_refresh_pull_label_c),
                getResources().getString(R.string.pull_to_refresh_refreshing_label_c),
                getResources().getString(R.string.pull_to_refresh_release_label_c));
        footerLayout = new PullLoadingLayout(context, getResources().getString(R.string.pull_up_to_load_pull_label_c),
                getResources().getString(R.string.pull_up_to_load_label_c),
                getResources().getString(R.string.pull_up_to_load_release_c));
        // Called from this constructor, before a subclass's own field initializers run, so
        // implementations must not depend on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        // Header and footer start at height 0, hidden; the weight lets the child fill whatever
        // space they leave.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** 创建被包在里面、可刷新的 View */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的 View 已滚到顶部，可以开始下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 可刷新的 View 已滚到底部，可以开始上拉 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * @param includeStart 是否包含刷新头
     * @param includeEnd   是否包含加载尾
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // A new proxy on each call; passing false for both gives one whose setters do nothing.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // The two setters clear each other, so at most one listener is set at any time.
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** 显示刷新头并回调刷新，与手动下拉松手相同 */
    public final void setRefreshing() {
        pullingStart = true;
        startRefreshing();
    }

    /** 数据加载完后调用：收起刷新头/加载尾 */
    public final void onRefreshComplete() {
        // Resets both ends whichever one refreshed, so it is also used to collapse a pull released
        // short of the threshold.
        state = STATE_RESET;
        headerLayout.reset();
        footerLayout.reset();
        setLayoutHeight(headerLayout, 0);
        setLayoutHeight(footerLayout, 0);
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        PullLoadingLayout layout = pullingStart ? headerLayout : footerLayout;
        layout.refreshing();
        setLayoutHeight(layout, refreshHeight);
        // With no listener set, the end just keeps its refreshing look until onRefreshComplete.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullingStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void setLayoutHeight(View layout, int height) {
        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.height = height;
        layout.setLayoutParams(lp);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, events pass to the child, so the list still scrolls but cannot be
        // pulled again.
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child; later events arrive in
        // onTouchEvent.
        return beingDragged;
    }

    // 手指移动超过 touchSlop，且可刷新的 View 已在顶部(下拉)或底部(上拉)时开始拉动
    private void checkStartDrag(MotionEvent event) {
        // E.g. with a slop of 16 px, a finger 20 px below initialY with the list at its top and
        // mode BOTH starts a header pull; the same move in PULL_FROM_END does nothing.
        float dy = event.getY() - initialY;
        if (Math.abs(dy) > touchSlop) {
            if (dy > 0 && mode.canPullStart() && isReadyForPullStart()) {
                pullingStart = true;
                beingDragged = true;
            } else if (dy < 0 && mode.canPullEnd() && isReadyForPullEnd()) {
                pullingStart = false;
                beingDragged = true;
            }
            // lastY moves to the current point so the pull grows from zero instead of including
            // the slop already travelled.
            lastY = event.getY();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claiming the down keeps later events coming here when the child did not take
                // them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(event);
                }
                if (beingDragged) {
                    // Passes the total travel since lastY, not a per-event delta, since lastY is
                    // not updated during the drag.
                    onPull(event.getY() - lastY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A cancel is handled like a lift, so a cancelled gesture past the threshold
                    // still refreshes.
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    // dy 为从开始拉动算起手指移动的距离
    private void onPull(float dy) {
        // E.g. a 300 px downward pull gives 150 px, which reaches release-to-refresh against a
        // refreshHeight of 120 px. For the footer dy is negated so an upward pull counts as
        // positive, and moving back past the start clamps to 0.
        int distance = (int) ((pullingStart ? dy : -dy) / FRICTION);
        if (distance < 0) {
            distance = 0;
        }
        PullLoadingLayout layout = pullingStart ? headerLayout : footerLayout;
        setLayoutHeight(layout, distance);
        if (distance >= refreshHeight) {
            if (state != STATE_RELEASE_TO_REFRESH) {
                state = STATE_RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (state != STATE_PULL_TO_REFRESH) {
            state = STATE_PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }
}

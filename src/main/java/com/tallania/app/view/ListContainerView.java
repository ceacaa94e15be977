/*
 * A ListView with a pull-down refresh header and a pull-up load-more footer, both driven from
 * onTouchEvent. Move events grow the header height or the footer bottom margin by the finger's
 * travel divided by OFFSET_RADIO. On release each either springs back or commits, setting
 * refreshing or loadingMore and calling the XListViewListener. Those flags block repeat triggers
 * until the owner calls stopRefresh or stopLoadMore, and the footer stays hidden until
 * setPullLoadEnable(true).
 */
package com.tallania.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 带下拉刷新头(RefreshHeader)和上拉加载尾(LoadMoreFooter)的列表。
 * 列表第 0 项是刷新头，适配器的条目从位置 1 开始。
 */
public class ListContainerView extends ListView {

    // 拖动距离与头/尾显示高度之比
    private static final float OFFSET_RADIO = 1.8f;

    private RefreshHeader header;
    private LoadMoreFooter footer;
    private XListViewListener listViewListener;
    /**
     * -1 marks no touch in progress; it is reset on up or cancel and reseeded from the next event
     * seen.
     */
    private float lastY = -1;
    /**
     * Current visible header height in pixels, never negative because setHeaderHeight clamps it.
     */
    private int headerHeight;
    private int refreshHeight;
    private int loadMoreDelta;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;

    public ListContainerView(Context context) {
        super(context);
        init(context);
    }

    public ListContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // Thresholds in pixels: at density 2, a header taller than 120 px arms refresh and a
        // footer margin over 100 px arms load-more.
        refreshHeight = (int) (60 * density);
        loadMoreDelta = (int) (50 * density);
        header = new RefreshHeader(context);
        addHeaderView(header);
        footer = new LoadMoreFooter(context);
        addFooterView(footer);
        // The footer starts hidden and unclickable until pull-load is enabled.
        footer.hideContent();
    }

    public void setXListViewListener(XListViewListener listener) {
        listViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            loadingMore = false;
            footer.showContent();
            // Clearing loadingMore and the footer state here drops any load still marked as
            // running, so the next pull or click can start one.
            footer.setState(0);
            footer.setOnClickListener(new FooterClickListener(this));
        } else {
            footer.hideContent();
            footer.setOnClickListener(null);
        }
    }

    /** 结束下拉刷新，收起刷新头 */
    public void stopRefresh() {
        refreshing = false;
        header.setState(0);
        setHeaderHeight(0);
    }

    /** 结束加载更多 */
    public void stopLoadMore() {
        loadingMore = false;
        footer.setState(0);
    }

    void startLoadMore() {
        // Blocks a second onLoadMore while one is marked running, whether the request came from a
        // footer click or a pull.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setState(2);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // Clamping keeps a fast upward drag from making the header height negative.
        headerHeight = Math.max(height, 0);
        header.setVisiableHeight(headerHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when the down event was not seen here, so the first move is not measured
        // from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch runs first; at the top of the list it handles a downward move
                // or any move while the header is open, so an upward move shrinks an open header
                // before the list scrolls.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    // 顶部下拉：拉出刷新头
                    setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RADIO));
                    // Example: with refreshHeight 120, a 270 px downward drag from a closed header
                    // adds 150 and sets state 1, the state in which release starts a refresh.
                    header.setState(headerHeight > refreshHeight ? 1 : 0);
                    // Keeps the header row pinned at position 0 while it grows.
                    setSelection(0);
                } else if (pullLoadEnabled && !loadingMore && getLastVisiblePosition() == getCount() - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // 底部上拉：拉出加载尾
                    int margin = footer.getBottomMargin() + (int) (-deltaY / OFFSET_RADIO);
                    // deltaY is negative on an upward move, so -deltaY/1.8 is added: a 90 px
                    // upward move adds 50 px of margin.
                    footer.setBottomMargin(Math.max(margin, 0));
                    footer.setState(margin > loadMoreDelta ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手
                lastY = -1;
                // An armed header settles at refreshHeight while onRefresh runs, and refreshing
                // stays true until stopRefresh; an unarmed one collapses.
                if (!refreshing && headerHeight > 0) {
                    if (pullRefreshEnabled && headerHeight > refreshHeight) {
                        refreshing = true;
                        header.setState(2);
                        setHeaderHeight(refreshHeight);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    } else {
                        header.setState(0);
                        setHeaderHeight(0);
                    }
                }
                // The footer margin always springs back to 0; load-more starts only if it was
                // pulled past loadMoreDelta.
                if (pullLoadEnabled && footer.getBottomMargin() > 0) {
                    if (footer.getBottomMargin() > loadMoreDelta) {
                        startLoadMore();
                    }
                    footer.setBottomMargin(0);
                }
                break;
            default:
                break;
        }
        // Passing every event on to ListView keeps normal scrolling and clicks working alongside
        // the pull handling.
        return super.onTouchEvent(ev);
    }
}

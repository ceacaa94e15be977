package com.tallania.app.pulltorefresh;

import android.view.View;

/**
 * 分别回调下拉刷新和上拉加载
 */
public interface OnRefreshListener2<V extends View> {

    /** 在顶部下拉后松手 */
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    /** 在底部上拉后松手 */
    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}

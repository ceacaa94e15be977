/*
 * Called once per refresh from either end, with the container that started it.
 */
package com.tallania.app.pulltorefresh;

import android.view.View;

/**
 * 刷新回调（不区分下拉还是上拉）
 */
public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}

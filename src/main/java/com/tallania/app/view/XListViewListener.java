/*
 * Callbacks a list fires for pull-down refresh and pull-up load-more.
 */
package com.tallania.app.view;

/**
 * 下拉刷新 / 上拉加载更多的列表回调
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}

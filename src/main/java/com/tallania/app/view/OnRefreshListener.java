/*
 * Single callback with no arguments, called by LoadingLayout's retry.
 */
package com.tallania.app.view;

/**
 * LoadingLayout 出错后点击“重试”的回调
 */
public interface OnRefreshListener {
    void onRefresh();
}

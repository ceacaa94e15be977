/*
 * Image loading listener that ties a ProgressBar to one load. It shows the bar when loading starts
 * and hides it when the load fails, completes or is cancelled. GONE also frees the bar's layout
 * space, which INVISIBLE would keep.
 */
package com.tallania.app.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载时显示进度条，结束后隐藏
 */
class ProgressLoadingListener implements ImageLoadingListener {
    final ProgressBar progressBar;

    ProgressLoadingListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}

/*
 * Caches one detail row's toggle label and its question, answer and analysis WebViews, so recycled
 * rows avoid repeated lookups.
 */
package com.tallania.app.adpater;

import android.webkit.WebView;
import android.widget.TextView;

/**
 * 组卷详情缓存对象
 */
class DetailViewHolder {
    TextView toggleView;
    WebView questionView, answerView, analysisView;
    final PaperDetailAdapter adapter;

    DetailViewHolder(PaperDetailAdapter adapter) {
        this.adapter = adapter;
    }
}

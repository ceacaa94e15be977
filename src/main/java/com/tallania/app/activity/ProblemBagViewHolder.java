/*
 * View holder for one problem bag row; it caches the row's web view and three buttons so that
 * recycled rows skip findViewById.
 */
package com.tallania.app.activity;

import android.webkit.WebView;
import android.widget.Button;

final class ProblemBagViewHolder {
    WebView webView;
    Button upButton;
    Button downButton;
    Button deleteButton;
    final ProblemBagAdapter adapter;

    ProblemBagViewHolder(ProblemBagAdapter adapter) {
        this.adapter = adapter;
    }
}

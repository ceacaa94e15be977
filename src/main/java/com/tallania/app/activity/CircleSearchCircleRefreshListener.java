/*
 * On pull-to-refresh, sets showLoading and then reruns the circle search with the keyword box's
 * current text, so searchCircles sees the flag.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class CircleSearchCircleRefreshListener implements OnRefreshListener {

    final CircleSearchCircleActivity csActivity;

    CircleSearchCircleRefreshListener(CircleSearchCircleActivity csActivity) {
        this.csActivity = csActivity;
    }

    @Override
    public void onRefresh() {
        this.csActivity.showLoading = true;
        this.csActivity.searchCircles(this.csActivity.keywordEdit.getText().toString());
    }
}

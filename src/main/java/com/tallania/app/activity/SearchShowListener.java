/*
 * Click handler that hides the failure layout, shows the loading layout, then runs the search
 * again; SearchResponseCallback hides the loading layout on either outcome.
 */
package com.tallania.app.activity;

import android.view.View;

/**
 * 搜索显示监听器
 */
class SearchShowListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchShowListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestFailureLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.performSearch();
    }
}

/*
 * Click handler that sets the search screen's button label back to the search text, so the next
 * press runs a search instead of closing the screen.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.R;

/**
 * 重置搜索监听器
 */
class SearchResetListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchResetListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchButton.setText(this.activity.getString(R.string.search));
    }
}

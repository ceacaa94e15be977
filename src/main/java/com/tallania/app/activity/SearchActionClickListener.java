/*
 * One search-bar button serves two roles: while its label reads the cancel text, it closes the
 * search screen; otherwise it runs the search and hides the keyboard.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.R;
import com.tallania.app.utils.KeyboardUtils;

/**
 * 搜索操作点击监听器
 */
class SearchActionClickListener implements View.OnClickListener{
    final SearchActivity activity;
    SearchActionClickListener(SearchActivity searchActivity){
        this.activity = searchActivity;
    }
    @Override
    public void onClick(View v) {
        // The button's label, which SearchTextWatcher2 and SearchResetListener switch, decides the
        // action.
        if (activity.searchButton.getText().toString().equals(activity.getString(R.string.cancel_yj))) {
            activity.finish();
            return;
        }
        activity.performSearch();
        KeyboardUtils.hideKeyboard(activity.searchEditText, activity);
    }
}

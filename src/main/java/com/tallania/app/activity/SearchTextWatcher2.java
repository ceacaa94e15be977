/*
 * Switches the search button's label as the query text changes, between the search and cancel
 * texts that SearchActionClickListener reads to choose its action.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.R;

/**
 * 搜索文本改变监听器
 */
class SearchTextWatcher2 implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher2(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Non-empty text while the input method is active for the search field gives the search
        // label; empty text, or an inactive input method, gives the cancel label. For example,
        // typing "a" shows search, and deleting it back to empty shows cancel.
        if (charSequence.toString().length() != 0 && this.activity.inputMethodManager.isActive(this.activity.searchEditText)) {
            if (charSequence.toString().length() != 0 || this.activity.inputMethodManager.isActive(this.activity.searchEditText)) {
                this.activity.searchButton.setText(this.activity.getString(R.string.search));
            }
        } else {
            this.activity.searchButton.setText(this.activity.getString(R.string.cancel_yj));
        }
    }
}

/*
 * Filters the local search list as the user types, calling the activity's filterData with the full
 * current text on every change. Going through the load task reaches the activity whose adapter
 * that task created.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final CircleSearchLocalLoadTask circleSearchLocalLoadTask;

    SearchTextWatcher(CircleSearchLocalLoadTask circleSearchLocalLoadTask) {
        this.circleSearchLocalLoadTask = circleSearchLocalLoadTask;
    }

    /**
     * 当输入框里面的值发生更改的时候
     */
    @Override
    public void onTextChanged(CharSequence s,
                              int onActivity,
                              int before,
                              int count) {
        // 根据输入框的值来过滤数据并更新listView
        this.circleSearchLocalLoadTask.csActivity.filterData(s.toString());
    }

    /**
     * The before and after hooks stay empty because each change is filtered using the whole text
     * at once.
     */
    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

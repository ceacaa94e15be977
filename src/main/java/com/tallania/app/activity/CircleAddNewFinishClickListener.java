/*
 * Finishes the activity passed to its constructor whenever the view this listener is registered on
 * is clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class CircleAddNewFinishClickListener implements View.OnClickListener {

    final CircleAddNewActivity activity;

    CircleAddNewFinishClickListener(CircleAddNewActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

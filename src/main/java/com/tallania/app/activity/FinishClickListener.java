/*
 * Finishes the circle search activity when the attached view is clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final CircleSearchCircleActivity csActivity;

    FinishClickListener(CircleSearchCircleActivity csActivity) {
        this.csActivity = csActivity;
    }

    @Override
    public void onClick(View v) {
        this.csActivity.finish();
    }
}

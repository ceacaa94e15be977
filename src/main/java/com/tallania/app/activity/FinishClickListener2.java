/*
 * Closes the course purchase screen when the view it is set on is clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final CoursePurchaseActivity activity;

    FinishClickListener2(CoursePurchaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

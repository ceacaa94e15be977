/*
 * Finishes the person-search activity passed to the constructor whenever its attached view is
 * clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class CircleSearchPersonFinishClickListener implements View.OnClickListener {

    final CircleSearchPersonActivity activity;

    CircleSearchPersonFinishClickListener(CircleSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

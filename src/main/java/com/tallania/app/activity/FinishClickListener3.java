/*
 * Finishes MyClassActivity when the view it is attached to is clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final MyClassActivity activity;

    FinishClickListener3( MyClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        activity.finish();
    }
}

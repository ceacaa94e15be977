/*
 * Closes NickNameModifyActivity by calling finish when the attached view is clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class NickFinishListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    NickFinishListener( NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        activity.finish();
    }

}

/*
 * Back button handler for the password change screen; it only finishes the activity.
 */
package com.tallania.app.activity;

import android.view.View;

class PassWordModifyBackListener implements View.OnClickListener {
    final PassWordModifyActivity activity;

    PassWordModifyBackListener(PassWordModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

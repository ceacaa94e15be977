/*
 * Closes the create-circle screen when the cancel view is clicked, without creating anything.
 */
package com.tallania.app.activity;

import android.view.View;

class CreateCircleCancelListener implements View.OnClickListener {
    final CreateCircleActivity activity;

    CreateCircleCancelListener(CreateCircleActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Finishes the image clipping activity when the attached view is clicked.
 */
package com.tallania.app.activity;

import android.view.View;

class ClippingFinishClickListener implements View.OnClickListener {

    final ClippingPageActivity activity;

    ClippingFinishClickListener(ClippingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

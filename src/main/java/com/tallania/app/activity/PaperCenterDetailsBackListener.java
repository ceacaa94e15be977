/*
 * Click handler that closes the paper details screen by finishing the activity it was built with.
 */
package com.tallania.app.activity;

import android.view.View;

class PaperCenterDetailsBackListener implements View.OnClickListener {
    final PaperCenterDetailsActivity activity;

    PaperCenterDetailsBackListener(PaperCenterDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Retry handler for the failure view: it hides that view, shows the loading view, and asks the
 * activity to request the details again.
 */
package com.tallania.app.activity;

import android.view.View;

class PaperCenterDetailsReloadListener implements View.OnClickListener {
    final PaperCenterDetailsActivity activity;

    PaperCenterDetailsReloadListener(PaperCenterDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.failureView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadDetails();
    }
}

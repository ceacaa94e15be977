/*
 * On pull-to-refresh, switches the paper list's loading layout to its loading state and then asks
 * the activity to reload papers.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class PaperRefreshListener implements OnRefreshListener {
    final PaperCenterActivity activity;

    PaperRefreshListener( PaperCenterActivity paperCenterActivity) {
        this.activity = paperCenterActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadingLayout.showLoading();
        activity.loadPapers();
    }
}

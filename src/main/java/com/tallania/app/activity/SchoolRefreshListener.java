/*
 * On pull-to-refresh, puts the school screen's loading layout into its loading state and then
 * reloads the school details.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class SchoolRefreshListener implements OnRefreshListener {
    final NetSchoolActivity activity;

    SchoolRefreshListener(NetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingLayout.showLoading();
        activity.loadSchoolDetails();
    }
}

/*
 * Repeats the current search in CircleSearchActivity whenever this refresh listener fires.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class CircleSearchRetryListener implements OnRefreshListener {

    final CircleSearchActivity activity;

    CircleSearchRetryListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.doSearch();
    }
}

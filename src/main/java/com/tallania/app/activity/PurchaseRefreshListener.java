/*
 * Reloads the account balance through loadBalance when the purchase screen's pull-to-refresh
 * fires.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class PurchaseRefreshListener implements OnRefreshListener {
    final CoursePurchaseActivity activity;

    PurchaseRefreshListener(CoursePurchaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onRefresh() {
        activity.loadBalance();
    }
}

/*
 * Refresh listener for the transaction detail screen; each refresh event reloads the data by
 * calling the activity's loadData.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class YiPayRefreshListener implements OnRefreshListener {

	final YiPayTransactionDetailActivity activity;

	YiPayRefreshListener(YiPayTransactionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData();
	}
}

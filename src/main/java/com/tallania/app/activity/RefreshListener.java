/*
 * Forwards each refresh request from the view to the activity's loadCircle.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final CircleDataCardActivity activity;

	RefreshListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadCircle();
	}
}

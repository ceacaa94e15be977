/*
 * Pull-to-refresh handler for the person page; it reloads the user through the activity's
 * loadUserFromIm.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class PersonDataRefreshListener implements OnRefreshListener {
	final CirclePersonDataActivity activity;

	PersonDataRefreshListener(CirclePersonDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadUserFromIm();
	}
}

/*
 * Broadcast receiver for the circle info screen that reloads its data on every broadcast, ignoring
 * the intent's action and extras.
 */
package com.tallania.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InfoRefreshReceiver extends BroadcastReceiver {

	final CircleInfoActivity activity;

	InfoRefreshReceiver(CircleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadData();
	}


}

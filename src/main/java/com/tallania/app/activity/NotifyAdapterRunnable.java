/*
 * Posted to the UI thread to redraw the info screen's list after a user record is saved.
 */
package com.tallania.app.activity;

class NotifyAdapterRunnable implements Runnable {

	final UserInfoSaveTask parent;

	NotifyAdapterRunnable(UserInfoSaveTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.adapter.notifyDataSetChanged();
	}


}

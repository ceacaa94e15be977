/*
 * Timer task that opens MainActivity with conflict set to false and then finishes the welcome
 * screen; it runs on the Timer's own thread, not on the UI thread.
 */
package com.tallania.app.activity;

import android.os.Bundle;

import java.util.TimerTask;

class WelcomeJumpTask extends TimerTask {
	final WelcomeActivity activity;

	WelcomeJumpTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("conflict", false);
		this.activity.startActivityWithBundle(this.activity, MainActivity.class, bundle);
		this.activity.finish();

	}

}

/*
 * Timer task that clears the video activity's shared static exitPending flag when it fires.
 */
package com.tallania.app.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

	final BaseVideoActivity activity;

	ResetFlagTask(BaseVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseVideoActivity.exitPending = false;
	}


}

/*
 * Posted 500 ms after a too-short voice recording, it hides the too-short hint and the record
 * popup, then clears loadingFlag so the next press can show its recording hint again.
 */
package com.tallania.app.view;

import android.view.View;

class HideRecordHintRunnable implements Runnable {

	final VoiceRecordTouchListener touchListener;

	HideRecordHintRunnable(VoiceRecordTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		touchListener.chatView.tooShortHintLayout
				.setVisibility(View.GONE);
		touchListener.chatView.recordPopup
				.setVisibility(View.GONE);
		touchListener.chatView.loadingFlag = false;

	}
}

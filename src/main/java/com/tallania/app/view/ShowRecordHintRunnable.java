/*
 * Run 300 ms after a record press, it swaps the loading hint for the recording hint, unless a
 * too-short release has set loadingFlag in the meantime.
 */
package com.tallania.app.view;

import android.view.View;

class ShowRecordHintRunnable implements Runnable {

	final VoiceRecordTouchListener touchListener;

	ShowRecordHintRunnable(VoiceRecordTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		if (!touchListener.chatView.loadingFlag) {
			touchListener.chatView.loadingHintLayout
					.setVisibility(View.GONE);
			touchListener.chatView.recordingHintLayout
					.setVisibility(View.VISIBLE);
		}

	}
}

/*
 * Handles hold-to-talk voice input on pushVoiceText. A press shows the record popup with its
 * loading hint and requests the microphone permission. A release calls releaseVoice, then discards
 * clips under three seconds or sends longer ones. chatView.voiceState moves from 1 to 2 on a press
 * and back to 1 on release, so only a press followed by a release is handled.
 */
package com.tallania.app.view;

import android.Manifest;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tallania.app.R;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.utils.ToastUtils;
import com.zhy.m.permission.MPermissions;

import java.io.File;

class VoiceRecordTouchListener implements View.OnTouchListener {

	final ChatView chatView;

	VoiceRecordTouchListener(ChatView chatView) {
		this.chatView = chatView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without external storage every event only shows a toast, so neither the press nor the
		// release branch runs.
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(chatView.context, "No SDCard", Toast.LENGTH_LONG)
					.show();
		} else {
			int[] recordButtonLocation = new int[2];
			chatView.pushVoiceText.getLocationInWindow(recordButtonLocation);
			int[] popupLocation = new int[2];
			chatView.deleteLayout.getLocationInWindow(popupLocation);
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& chatView.voiceState == 1) {
				if (!Environment.getExternalStorageDirectory().exists()) {
					Toast.makeText(chatView.context, "No SDCard",
							Toast.LENGTH_LONG).show();
				} else {
					chatView.pushVoiceText
							.setBackgroundResource(R.drawable.text_gray_white_stroke_black);
					chatView.recordPopup.setVisibility(View.VISIBLE);
					chatView.loadingHintLayout.setVisibility(View.VISIBLE);
					chatView.recordingHintLayout.setVisibility(View.GONE);
					chatView.tooShortHintLayout.setVisibility(View.GONE);

					// After 300 ms the recording hint replaces the loading hint, unless
					// loadingFlag has been set by a quick release.
					chatView.handler.postDelayed(new ShowRecordHintRunnable(
							VoiceRecordTouchListener.this),
							300L);

					chatView.deleteLayout.setVisibility(View.GONE);

					// chatView.context must be a ChatActivity or the cast throws; 3 is the request
					// code passed with RECORD_AUDIO.
					MPermissions.requestPermissions(((ChatActivity) chatView.context), 3,
							Manifest.permission.RECORD_AUDIO);
					chatView.voiceState = 2;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP
					&& chatView.voiceState == 2) {
				chatView.pushVoiceText
						.setBackgroundResource(R.drawable.text_bg_white_stroke_blue);
				chatView.recordingHintLayout.setVisibility(View.GONE);
				try {
					chatView.releaseVoice();
				} catch (IllegalStateException e) {
					ToastUtils.showToast(chatView.context.getResources().getString(
							R.string.Microphone_cannot_be_used), Gravity.CENTER, 0, 0,
							chatView.context);
					// A failed release sets recording, which skips the send below even for a long
					// enough clip.
					chatView.recording = true;
				}
				chatView.recordEndTime = System.currentTimeMillis();

				chatView.voiceState = 1;
				// Division truncates to whole seconds: 2999 ms gives 2 and is discarded, while
				// 3000 ms gives 3 and may be sent.
				int recordTime = (int) ((chatView.recordEndTime - chatView.recordStartTime) / 1000L);
				// 录音不足3秒，提示并删除录音文件
				if (recordTime < 3) {
					chatView.loadingFlag = true;
					chatView.loadingHintLayout.setVisibility(View.GONE);
					chatView.recordingHintLayout.setVisibility(View.GONE);
					chatView.tooShortHintLayout.setVisibility(View.VISIBLE);

					// After 500 ms the too-short hint and popup close and loadingFlag is cleared.
					chatView.handler.postDelayed(new HideRecordHintRunnable(VoiceRecordTouchListener.this),
							500L);

					File file = new File(
							chatView.voiceRecorder.getRecordFile(chatView.context,
									chatView.recordFilePath).toString());
					if (file.exists()) {
						file.delete();
					}
				} else if (!chatView.recording) {
					chatView.sendVoiceMessage(recordTime);
				}
			}
		}

		// The event is never consumed, so the view's own touch handling still runs.
		return false;
	}

}

/*
 * Switch handler for danmaku. Checked shows the view and sets isSeekable, so LiveDanmakuListener
 * adds new items. Unchecked clears the flag and hides the view, so messages arriving in the
 * meantime are dropped rather than queued.
 */
package com.tallania.app.activity;

import android.widget.CompoundButton;

/**
 * 弹幕可见性设置
 */
class LiveDanmakuToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final LiveVideoActivity activity;

	LiveDanmakuToggleListener(LiveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		/** 弹幕的逻辑 **/
		// 按钮开启状态下，弹幕可见
		if (isChecked) {
			activity.danmakuView.show();
			activity.isSeekable = true;
		}
		// 按钮关闭状态下，弹幕不可见
		else {
			activity.isSeekable = false;
			activity.danmakuView.hide();
		}
	}
}

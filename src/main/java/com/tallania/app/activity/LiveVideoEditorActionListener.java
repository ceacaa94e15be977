/*
 * Sends chat text from the input box when the keyboard's send action fires.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 发送消息事件
 * 
 */
class LiveVideoEditorActionListener implements
		TextView.OnEditorActionListener {
	final LiveVideoActivity activity;

	LiveVideoEditorActionListener(LiveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Other actions return false, so the default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			((InputMethodManager) v.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					v.getWindowToken(), 0);
			// 获取输入的文字信息
			String content = activity.inputEditText.getText().toString();
			// The text is sent as typed, even when empty. The keyboard is hidden first; afterwards
			// the box is cleared and both control bars are hidden.
			activity.chatView.sendMessage(content);
			// 清空文本
			activity.inputEditText.setText("");
			activity.videoTitleLayout.setVisibility(View.GONE);
			activity.videoBottomLayout.setVisibility(View.GONE);
			handled = true;
		}
		return handled;
	}

}

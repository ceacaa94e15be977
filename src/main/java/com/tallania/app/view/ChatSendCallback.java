/*
 * Handles the result of sending a chat message: success is logged, failure posts a DetailsReceiver
 * to the UI thread of chatView.context, and progress reports are ignored.
 */
package com.tallania.app.view;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.tallania.app.utils.LogUtils;

class ChatSendCallback implements EMCallBack {

	final ChatView chatView;

	ChatSendCallback(ChatView chatView) {
		this.chatView = chatView;
	}

	@Override
	public void onSuccess() {
		LogUtils.log("消息发送成功---", "消息发送成功---");
	}

	@Override
	public void onError(int code, String message) {
		((Activity) chatView.context).runOnUiThread(new DetailsReceiver(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}

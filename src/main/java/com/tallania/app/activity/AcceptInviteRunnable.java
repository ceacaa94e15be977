/*
 * Accepts a friend invitation on a worker thread. It calls the chat SDK with the sender code of
 * the clicked message, then posts the success or failure runnable back to the activity's UI
 * thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMChatManager;
import com.tallania.app.dialog.LoadingDialog;

class AcceptInviteRunnable implements Runnable{
	
	final AgreeInviteClickListener clickListener;
	final LoadingDialog dialog;
	AcceptInviteRunnable(AgreeInviteClickListener clickListener, LoadingDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		// Any exception, including one from the list lookup by position, leads to the failure
		// runnable.
		try {
			// 调用sdk的同意方法
			EMChatManager
			.getInstance()
			.acceptInvitation(
					clickListener.adapter.activity.messages.get(clickListener.position).getUserCode());
			clickListener.adapter.activity
			.runOnUiThread(new AcceptInviteSuccessRunnable(this));
		} catch (final Exception e) {
			clickListener.adapter.activity
			.runOnUiThread(new AcceptInviteFailureRunnable(this, e));
		}
	}
}

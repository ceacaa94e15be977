/*
 * Refuses the friend invitation from the clicked message's sender through the chat SDK on a worker
 * thread. It then posts the success or failure runnable to the UI thread, passing this task so the
 * runnable can reach the dialog and the row.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMChatManager;
import com.tallania.app.dialog.LoadingDialog;

class RefuseInviteRunnable implements Runnable{

	final RefuseInviteClickListener clickListener;
	final LoadingDialog dialog;
	
	RefuseInviteRunnable(RefuseInviteClickListener clickListener, LoadingDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {

		try {
			EMChatManager
					.getInstance()
					.refuseInvitation(
							clickListener.adapter.activity.messages.get(clickListener.position)
									.getUserCode());
			clickListener.adapter.activity
					.runOnUiThread(new RefuseInviteSuccessRunnable(this));
		} catch (final Exception e) {
			clickListener.adapter.activity
					.runOnUiThread(new RefuseInviteFailureRunnable(this, e));
		}
	}
}

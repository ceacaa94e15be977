/*
 * Removes the viewed user from the chat SDK contact list on a worker thread. It then posts
 * DeleteContactSuccessRunnable or DeleteContactFailureRunnable to the activity's UI thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMContactManager;
import com.tallania.app.dialog.LoadingDialog;

class DeleteContactTask implements Runnable {

	final DeleteContactConfirmListener clickListener;
	final LoadingDialog dialog;

	DeleteContactTask(DeleteContactConfirmListener clickListener,
			LoadingDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			// delete contact
			EMContactManager.getInstance().deleteContact(
					clickListener.activity.user.getUserCode());
			clickListener.activity.runOnUiThread(new DeleteContactSuccessRunnable(this));
		} catch (final Exception e) {
			// Any exception leads to the failure runnable, which also finishes the activity.
			clickListener.activity.runOnUiThread(new DeleteContactFailureRunnable(this));
		}
	}
}

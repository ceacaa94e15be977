/*
 * Sends a contact request for the viewed user through the chat SDK on a worker thread, attaching a
 * localized request text. It then hands off to the success or failure runnable on the activity's
 * UI thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMContactManager;
import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;

class AddContactTask implements Runnable{
	
	final CirclePersonDataActivity activity;
	final LoadingDialog dialog;
	
	AddContactTask(CirclePersonDataActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		try {
			EMContactManager.getInstance().addContact(activity.user.getUserCode(),
					activity.getResources().getString(R.string.want_to_be_your_friend));
			activity.runOnUiThread(new AddContactSuccessRunnable(this));
		} catch (final Exception e) {
			activity.runOnUiThread(new AddContactFailureRunnable(this));
		}
	}
}

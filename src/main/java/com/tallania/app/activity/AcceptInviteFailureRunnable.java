/*
 * Runs on the UI thread after AcceptInviteRunnable's SDK accept call throws. It closes that task's
 * loading dialog and shows a short toast of the failure text followed by the exception message.
 */
package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;

class AcceptInviteFailureRunnable implements Runnable{
	
	final AcceptInviteRunnable task;
	final Exception exception;
	AcceptInviteFailureRunnable(AcceptInviteRunnable task, Exception e) {
		this.task = task;
		this.exception = e;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		String s2 = task.clickListener.adapter.activity.getResources().getString(R.string.Request_add_buddy_failure);
		// If the exception has no message, string concatenation appends the text "null".
		Toast.makeText(task.clickListener.adapter.activity.getApplicationContext(), s2 + exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}

/*
 * Reports a failed invite acceptance: run() closes the dialog held by the AcceptInviteRunnable
 * that failed, resets the clicked message's status and shows the error in a toast.
 */
package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;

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
		// Puts the message at the clicked position back to BEINVITEED before the adapter redraws
		// the list.
		task.clickListener.adapter.activity.messages.get(task.clickListener.position).setAgreedAdd(InviteMesageStatus.BEINVITEED);
		task.clickListener.adapter.notifyDataSetChanged();
		String s2 = task.clickListener.adapter.activity.getResources().getString(R.string.Request_add_buddy_failure);
		Toast.makeText(task.clickListener.adapter.activity.getApplicationContext(), s2 + exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}

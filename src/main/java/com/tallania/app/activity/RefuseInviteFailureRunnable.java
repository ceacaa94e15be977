/*
 * Reports a failed invite refusal: run() closes the dialog of the RefuseInviteRunnable that
 * failed, resets the clicked message and shows the error in a toast.
 */
package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;

class RefuseInviteFailureRunnable implements Runnable{
	
	final RefuseInviteRunnable task;
	final Exception exception;
	
	RefuseInviteFailureRunnable(RefuseInviteRunnable task, Exception e) {
		this.task = task;
		this.exception = e;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		// Restores BEINVITEED, the same status the accept-failure path sets.
		task.clickListener.adapter.activity.messages.get(task.clickListener.position).setAgreedAdd(InviteMesageStatus.BEINVITEED);
		task.clickListener.adapter.notifyDataSetChanged();
		String str6 = task.clickListener.adapter.activity.getResources().getString(R.string.Has_refused_to_failure);
		// The toast text is the failure string followed directly by the exception message, with no
		// separator.
		Toast.makeText(task.clickListener.adapter.activity.getApplicationContext(), str6 + exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}

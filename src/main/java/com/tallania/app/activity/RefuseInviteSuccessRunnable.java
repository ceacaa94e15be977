/*
 * UI-thread success step of RefuseInviteRunnable. It closes the loading dialog, saves BEREFUSED
 * for the row through the adapter as its ordinal, and shows a short confirmation toast.
 */
package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;

class RefuseInviteSuccessRunnable implements Runnable {
	
	final RefuseInviteRunnable task;
	
	RefuseInviteSuccessRunnable(RefuseInviteRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		// The click listener already set the in-memory message to BEREFUSED; this call only saves
		// it.
		task.clickListener.adapter.updateStatus(task.clickListener.position, InviteMesageStatus.BEREFUSED.ordinal());
		String str5 = task.clickListener.adapter.activity.getResources().getString(R.string.Has_refused_to);
		Toast.makeText(task.clickListener.adapter.activity.getApplicationContext(), str5, Toast.LENGTH_SHORT).show();
	}
}

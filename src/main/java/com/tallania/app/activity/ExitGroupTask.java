/*
 * Background job that leaves the current circle's chat group, or deletes it when the user is the
 * owner. It then posts the success or failure runnable to the UI thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;
import com.tallania.app.dialog.LoadingDialog;

class ExitGroupTask implements Runnable {

	final ConfirmExitClickListener parent;
	final LoadingDialog dialog;

	ExitGroupTask(ConfirmExitClickListener parent, LoadingDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Any exception from either group call goes to the failure path; the success runnable runs
		// only when the call returns normally.
		try {
			if (parent.isOwner) {
				EMGroupManager.getInstance().exitAndDeleteGroup(parent.parent.activity.circle.getCircleId());
			} else {
				EMGroupManager.getInstance().exitFromGroup(parent.parent.activity.circle.getCircleId());
			}
			parent.parent.activity.runOnUiThread(new ExitSuccessRunnable(this));
		} catch (Exception e) {
			parent.parent.activity.runOnUiThread(new ExitFailureRunnable(this));
		}
	}


}

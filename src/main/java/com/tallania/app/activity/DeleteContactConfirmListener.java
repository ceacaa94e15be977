/*
 * Positive-button handler of the delete-contact confirmation. It closes the dialog, shows a
 * loading dialog and starts DeleteContactTask on a new thread; the task's result runnables close
 * the loading dialog later.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

import com.tallania.app.dialog.LoadingDialog;

class DeleteContactConfirmListener implements DialogInterface.OnClickListener {
	
	final CirclePersonDataActivity activity;
	
	DeleteContactConfirmListener(CirclePersonDataActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final LoadingDialog progressDialog = new LoadingDialog(activity);
		progressDialog.show();
		new Thread(new DeleteContactTask(this, progressDialog)).start();
	}
}

/*
 * Positive-button handler of the exit dialog. It shows a loading dialog and starts a background
 * thread running the exit task, handing it the loading dialog to dismiss later.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

import com.tallania.app.dialog.LoadingDialog;

class ConfirmExitClickListener implements DialogInterface.OnClickListener {

	final CircleExitListener parent;
	final boolean isOwner;

	ConfirmExitClickListener(CircleExitListener parent, boolean isOwner) {
		this.parent = parent;
		this.isOwner = isOwner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LoadingDialog loadingDialog = new LoadingDialog(parent.activity);
		loadingDialog.show();
		// The group call runs off the UI thread; the task reports back through runOnUiThread.
		new Thread(new ExitGroupTask(this, loadingDialog)).start();
	}


}

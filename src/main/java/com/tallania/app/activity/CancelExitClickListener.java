/*
 * Negative-button handler for the exit-circle confirmation dialog. It only dismisses the dialog,
 * so nothing is sent and no state changes.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class CancelExitClickListener implements DialogInterface.OnClickListener {

	final CircleExitListener parent;

	CancelExitClickListener(CircleExitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

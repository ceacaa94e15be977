/*
 * Dialog button handler that only dismisses the dialog and leaves the activity's state unchanged.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class CancelDialogListener implements	DialogInterface.OnClickListener {
	
	final CirclePersonDataActivity activity;
	
	CancelDialogListener(CirclePersonDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Runs on the UI thread after the exit task fails. It hides the loading dialog and shows a centred
 * toast saying that dissolving or leaving failed, chosen by the confirm listener's owner flag.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class ExitFailureRunnable implements Runnable {

	final ExitGroupTask parent;

	ExitFailureRunnable(ExitGroupTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.dialog.dismiss();
		ToastUtils.showToast(parent.parent.parent.activity.getString(parent.parent.isOwner ? R.string.Failure_of_dissolution : R.string.Failure_of_exit),
				Gravity.CENTER, 0, 0, parent.parent.parent.activity);

	}

}

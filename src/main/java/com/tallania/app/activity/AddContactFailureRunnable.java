/*
 * UI-thread failure step of AddContactTask. It closes the loading dialog and shows the
 * Delete_failed string through ToastUtils with Gravity.BOTTOM and the arguments 0 and 100.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class AddContactFailureRunnable implements Runnable {

	final AddContactTask task;

	AddContactFailureRunnable(AddContactTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.dismiss();
		ToastUtils.showToast(task.activity.getString(R.string.Delete_failed),
				Gravity.BOTTOM, 0, 100, task.activity);
	}
}

/*
 * UI-thread failure step of DeleteContactTask. It closes the loading dialog, shows the
 * Delete_failed toast with Gravity.BOTTOM and the arguments 0 and 100, then finishes the activity.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class DeleteContactFailureRunnable implements Runnable{
	
	final DeleteContactTask task;
	
	DeleteContactFailureRunnable(DeleteContactTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		ToastUtils.showToast(task.clickListener.activity.getString(R.string.Delete_failed), Gravity.BOTTOM, 0, 100, task.clickListener.activity);
		task.clickListener.activity.finish();
	}
}

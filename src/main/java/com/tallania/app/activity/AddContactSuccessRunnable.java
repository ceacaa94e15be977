/*
 * UI-thread success step of AddContactTask. It closes the loading dialog, shows a short success
 * toast and finishes the person-data activity that started the request.
 */
package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;

class AddContactSuccessRunnable implements Runnable {

	final AddContactTask task;

	AddContactSuccessRunnable(AddContactTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.dismiss();
		String s1 = task.activity.getResources().getString(R.string.send_successful);
		Toast.makeText(task.activity.getApplicationContext(), s1, Toast.LENGTH_SHORT).show();
		task.activity.finish();
	}
}

/*
 * Dismisses the join step's progress dialog and explains the failure: it shows a centred timeout
 * toast when a network is available, and otherwise a no-network toast at the bottom, both offset
 * by 100.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

class TimeoutToastRunnable implements Runnable {

	final CircleJoinRunnable activity;

	TimeoutToastRunnable(CircleJoinRunnable activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		if (NetworkUtils.isNetworkAvailable(activity.activity)) {
			ToastUtils.showToast(activity.activity.getString(R.string.request_timeout), Gravity.CENTER, 0, 100, activity.activity);

		} else {
			ToastUtils.showToast(activity.activity.getString(R.string.no_net), Gravity.BOTTOM, 0, 100, activity.activity);

		}
	}

}

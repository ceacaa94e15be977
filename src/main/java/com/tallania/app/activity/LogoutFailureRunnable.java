/*
 * Runs on the UI thread after a failed logout. It closes the loading dialog and shows the failure
 * toast at the bottom, raised by 70dp, and leaves the user logged in with the settings screen
 * open.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ToastUtils;

class LogoutFailureRunnable implements Runnable {
    final LogoutCallback callback;

    LogoutFailureRunnable(LogoutCallback logoutCallback) {
        this.callback = logoutCallback;
    }

    @Override
    public void run() {
        this.callback.progressDialog.dismiss();
        ToastUtils.showToast(this.callback.activity.getString(R.string.log_off_failure), Gravity.BOTTOM, 0, DensityUtils.dip2px(this.callback.activity, 70.0f), this.callback.activity);
    }
}

/*
 * Runs on the UI thread after the chat SDK reports a successful logout, ending the local session
 * and closing the settings screen.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ToastUtils;

class LogoutSuccessRunnable implements Runnable {
    final LogoutCallback callback;

    LogoutSuccessRunnable(LogoutCallback logoutCallback) {
        this.callback = logoutCallback;
    }

    @Override
    public void run() {
        // Local login data is cleared only on this success path, so a failed logout keeps the user
        // signed in.
        mApplication.getInstance().clearLoginData();
        this.callback.activity.logOffView.setVisibility(View.GONE);
        this.callback.progressDialog.dismiss();
        ToastUtils.showToast(this.callback.activity.getResources().getString(R.string.log_off_success), Gravity.BOTTOM, 0, DensityUtils.dip2px(this.callback.activity, 70.0f), this.callback.activity);
        // RESULT_OK is set before finish so the screen that opened settings receives it.
        this.callback.activity.setResult(Activity.RESULT_OK);
        this.callback.activity.finish();
    }
}

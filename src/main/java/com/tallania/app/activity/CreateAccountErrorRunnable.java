/*
 * Runs on the UI thread and handles a failed chat-account creation by its error code. On -1001,
 * commented as a network error, or on any unlisted code, it hides the progress bar, shows a toast
 * and removes the stored UserCode and Password. On -1015, commented as a name that already exists,
 * it goes on to log in with the same credentials.
 */
package com.tallania.app.activity;

import android.view.Gravity;
import android.view.View;

import com.easemob.exceptions.EaseMobException;
import com.tallania.app.R;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

class CreateAccountErrorRunnable implements Runnable {
    final CreateAccountRunnable parent;
    final EaseMobException exception;

    CreateAccountErrorRunnable(CreateAccountRunnable parent, EaseMobException exception) {
        this.parent = parent;
        this.exception = exception;
    }

    @Override
    public void run() {
        int errorCode = exception.getErrorCode();
        LogUtils.log("errorCode-----", "1:" + errorCode);
        //有网络异常
        if (errorCode == -1001) {
            parent.owner.activity.loadingBar.setVisibility(View.GONE);
            ToastUtils.showToast(parent.owner.activity.getResources().getString(
                    R.string.no_net), Gravity.BOTTOM, 0, 100, parent.owner.activity);
            PreferenceUtils.remove(parent.owner.activity, "UserCode");
            PreferenceUtils.remove(parent.owner.activity, "Password");

            //已经存在相同名字
        } else if (errorCode == -1015) {

            // An existing account is not treated as an error: login proceeds exactly as it would
            // after a successful create.
            parent.owner.activity.loginIm(parent.userName, parent.password);
        } else {
            parent.owner.activity.loadingBar.setVisibility(View.GONE);
            // Other codes show the timeout message centered, unlike the no-network toast at the
            // bottom.
            ToastUtils.showToast(parent.owner.activity.getResources().getString(
                    R.string.request_timeout), Gravity.CENTER, 0, 100, parent.owner.activity);
            //删除本地保存的用户信息
            PreferenceUtils.remove(parent.owner.activity, "UserCode");
            PreferenceUtils.remove(parent.owner.activity, "Password");
        }
    }

}

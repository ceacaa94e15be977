/*
 * Chat SDK logout callback for the settings screen. Success and failure are each posted to the UI
 * thread, as LogoutSuccessRunnable or LogoutFailureRunnable, and those reach the activity and the
 * loading dialog through this object. Progress reports are ignored.
 */
package com.tallania.app.activity;

import com.easemob.EMCallBack;
import com.tallania.app.dialog.LoadingDialog;

/**
 * 退出登录回调
 */
class LogoutCallback implements EMCallBack {
    final SettingActivity activity;
    final LoadingDialog progressDialog;

    LogoutCallback(SettingActivity settingActivity, LoadingDialog loadingDialog) {
        this.activity = settingActivity;
        this.progressDialog = loadingDialog;
    }

    @Override // com.easemob.EMCallBack
    public void onProgress(int i, String str) {
    }

    @Override // com.easemob.EMCallBack
    public void onSuccess() {
        this.activity.runOnUiThread(new LogoutSuccessRunnable(this));
    }

    @Override // com.easemob.EMCallBack
    public void onError(int i, String str) {
        this.activity.runOnUiThread(new LogoutFailureRunnable(this));
    }
}

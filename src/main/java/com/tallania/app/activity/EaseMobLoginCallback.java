/*
 * Chat login callback whose results arrive off the UI thread. On success it posts
 * LoadGroupsRunnable, which starts loading groups; on error it posts LoginFailedRunnable. Progress
 * is ignored, and userName is kept for later steps of the chain.
 */
package com.tallania.app.activity;

import com.easemob.EMCallBack;

class EaseMobLoginCallback implements EMCallBack {

    final LoginActivity activity;
    final String userName;

    EaseMobLoginCallback(LoginActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new LoadGroupsRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new LoginFailedRunnable(this));
    }
}

/*
 * Runs on the UI thread after a failed chat login and tells the activity the request failed.
 */
package com.tallania.app.activity;

class LoginFailedRunnable implements Runnable {
    final EaseMobLoginCallback parent;

    LoginFailedRunnable(EaseMobLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.onRequestFailed();
    }
}

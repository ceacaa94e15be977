/*
 * Joins the chat group whose id is the card activity's circle id, then hands the outcome back to
 * the UI thread: JoinCircleSuccessRunnable on success, TimeoutToastRunnable when the chat SDK
 * throws.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.dialog.LoadingDialog;

class CircleJoinRunnable implements Runnable {
    final CircleDataCardActivity activity;
    final LoadingDialog progressDialog;

    CircleJoinRunnable(CircleDataCardActivity circleDataCardActivity, LoadingDialog loadingDialog) {
        this.activity = circleDataCardActivity;
        this.progressDialog = loadingDialog;
    }

    @Override
    public void run() {
        try {
            // The join returns or throws inline, so any view update goes through runOnUiThread;
            // the posted runnables receive this object to reach the activity and the loading
            // dialog.
            EMGroupManager.getInstance().joinGroup(this.activity.circle.getCircleId());
            this.activity.runOnUiThread(new JoinCircleSuccessRunnable(this));
        } catch (EaseMobException e) {
            e.printStackTrace();
            this.activity.runOnUiThread(new TimeoutToastRunnable(this));
        }
    }
}

/*
 * Sends an application to join the activity's circle group through the EaseMob group manager, then
 * hands the outcome to the UI thread: JoinSuccessTask on success, RegistFailureRunnable on an
 * EaseMobException. Both follow-up tasks reach the activity and the loading dialog through this
 * task's fields.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;

class JoinGroupTask implements Runnable {
    final CircleDataCardActivity activity;
    final LoadingDialog dialog;

    JoinGroupTask( CircleDataCardActivity activity,  LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().applyJoinToGroup(activity.circle.getCircleId()
                    , activity.getResources().getString(R.string.Request_to_join));
            // The result is posted with runOnUiThread because dismissing the dialog and showing
            // toasts must happen on the UI thread.
            activity.runOnUiThread(new JoinSuccessTask(this));
        }
        catch ( EaseMobException e) {
            e.printStackTrace();
            activity.runOnUiThread(new RegistFailureRunnable(this));
        }
    }

}

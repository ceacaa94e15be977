/*
 * Runs on the UI thread after a successful join request: it dismisses the loading dialog held by
 * JoinGroupTask and shows a centred success toast.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class JoinSuccessTask implements Runnable {

    final JoinGroupTask task;

    JoinSuccessTask(JoinGroupTask joinGroupTask) {
        task = joinGroupTask;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        String str = task.activity.getString(R.string.send_successful);
        // A vertical offset of 100 places the toast below the screen centre.
        ToastUtils.showToast(str, Gravity.CENTER,
                0, 100, task.activity);
    }

}

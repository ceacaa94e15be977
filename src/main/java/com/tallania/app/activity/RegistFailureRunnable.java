/*
 * Failure handler for a JoinGroupTask: it dismisses the task's dialog and then picks a toast by
 * network state. With a network available it shows a timeout toast at the centre; otherwise it
 * shows a no-network toast at the bottom. Both toasts use a vertical offset of 100.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

class RegistFailureRunnable implements Runnable {
    final JoinGroupTask holder;

    RegistFailureRunnable(JoinGroupTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(holder.activity)) {
            ToastUtils.showToast(
                    holder.activity.getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 100, holder.activity);
        } else {
            ToastUtils.showToast(
                    holder.activity.getString(R.string.no_net),
                    Gravity.BOTTOM, 0, 100, holder.activity);
        }
    }
}

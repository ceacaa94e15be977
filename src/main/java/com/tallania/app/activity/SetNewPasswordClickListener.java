/*
 * Opens the transaction password screen from the payment password dialog's set-new-password link,
 * passing no bundle, unlike the "setpayword" bundle CreateOrderTask passes for "isEdit=0".
 */
package com.tallania.app.activity;

import android.view.View;

class SetNewPasswordClickListener implements View.OnClickListener {
    final CreateOrderTask task;

    SetNewPasswordClickListener(CreateOrderTask task1) {
        task = task1;
    }

    @Override
    public void onClick(View v) {
        task.listener.activity.startActivityWithBundle(task.listener.activity, TransactionPassWordModifyActivity.class, null);
    }
}

/*
 * Opens the forgotten-password screen from the payment password dialog, reaching the purchase
 * activity through the task's listener.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final CreateOrderTask task;

    ForgetPasswordClickListener(CreateOrderTask task1) {
        task = task1;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // "Transaction" is passed under the key "type" for the password screen to read.
        b.putString("type", "Transaction");
        task.listener.activity.startActivityWithBundle(task.listener.activity, PasswordForgetActivity.class, b);
    }
}

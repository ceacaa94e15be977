/*
 * Closes the payment password dialog when its cancel button is pressed, leaving the order unpaid.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CreateOrderTask task;

    DismissClickListener(CreateOrderTask task1) {
        task = task1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

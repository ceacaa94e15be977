/*
 * Decides what the pay button does. When the shown balance is below the course price, it opens the
 * recharge screen with type "normal"; otherwise it shows a loading dialog and starts
 * CreateOrderTask with it.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;

import com.tallania.app.dialog.LoadingDialog;

class PayClickListener implements View.OnClickListener {
    final CoursePurchaseActivity activity;

    PayClickListener(CoursePurchaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // The balance is read back from its shown text, which must hold a number; "12.50" against
        // a price of 19.9 opens recharge, while an equal balance goes on to pay.
        if (Double.parseDouble(activity.myBalanceText.getText().toString()) < activity.price) {
            Bundle b = new Bundle();
            b.putString("type", "normal");
            activity.startActivityWithBundle(activity, RechargeActivity.class, b);
        } else {
            LoadingDialog progressDialog = new LoadingDialog(activity);
            progressDialog.show();
            new CreateOrderTask(this, progressDialog).execute();
        }
    }
}

/*
 * Starts payment when the password dialog's confirm button is pressed. It shows a new loading
 * dialog, reads the digits typed into the grid password view, and runs PayTask with both. PayTask
 * dismisses that dialog when it finishes.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

import com.jungly.gridpasswordview.GridPasswordView;
import com.tallania.app.dialog.LoadingDialog;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final CreateOrderTask task;
    final GridPasswordView passwordView;

    PasswordConfirmListener(CreateOrderTask task1, GridPasswordView pswView) {
        task = task1;
        passwordView = pswView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog progressDialog = new LoadingDialog(task.listener.activity);
        progressDialog.show();
        String password = passwordView.getPassWord();
        new PayTask(this, password,
                progressDialog).execute();
    }
}

/*
 * Dismisses the dialog whose button was pressed; UserInfoListener2 attaches it to the confirm
 * button of its logged-out dialog.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final UserInfoListener2 userInfoListener2;

    DismissClickListener2( UserInfoListener2 userInfoListener2) {
        this.userInfoListener2 = userInfoListener2;
    }

    @Override
    public void onClick( DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}

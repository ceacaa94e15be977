/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class ProblemBagDismissListener implements DialogInterface.OnClickListener {
    final ProblemBagActivity activity;

    ProblemBagDismissListener(ProblemBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

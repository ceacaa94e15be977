/*
 * Dialog button handler that takes no action of its own when clicked.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class ProblemBagNoOpListener implements DialogInterface.OnClickListener {
    final ProblemBagActivity activity;

    ProblemBagNoOpListener(ProblemBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

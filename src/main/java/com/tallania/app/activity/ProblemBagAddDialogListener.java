/*
 * Positive button handler for a dialog holding the given input field; it passes the field's
 * trimmed text to the activity's submitPaper.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ProblemBagAddDialogListener implements DialogInterface.OnClickListener {
    final ProblemBagActivity activity;
    final EditText input;

    ProblemBagAddDialogListener(ProblemBagActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitPaper(input.getText().toString().trim());
    }
}

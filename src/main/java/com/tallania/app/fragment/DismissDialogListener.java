/*
 * Dialog button handler that only dismisses the dialog, leaving the search fragment's history and
 * lists unchanged.
 */
package com.tallania.app.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SearchFragment fragment;

    DismissDialogListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses the dialog; the click does not read the stored
 * fragment.
 */
package com.tallania.app.fragment;

import android.content.DialogInterface;

class DirectoryLiveDismissListener implements DialogInterface.OnClickListener {
    final DirectoryLiveFragment fragment;

    DirectoryLiveDismissListener(DirectoryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog confirm handler that asks the host activity to play the recorded lesson at the position
 * captured when the dialog was built.
 */
package com.tallania.app.fragment;

import android.content.DialogInterface;

class DirectoryRecordConfirmListener implements DialogInterface.OnClickListener {
    final DirectoryRecordFragment fragment;
    final int position;

    DirectoryRecordConfirmListener(DirectoryRecordFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.playAt(position);
    }
}

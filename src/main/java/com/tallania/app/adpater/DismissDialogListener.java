/*
 * Negative button of the non-Wi-Fi download dialog. It only closes the dialog and does not read
 * the parent listener.
 */
package com.tallania.app.adpater;

import android.content.DialogInterface;

/**
 * @description 取消 下载dialog监听
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final PaperItemClickListener parent;

    DismissDialogListener(PaperItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

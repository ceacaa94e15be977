/*
 * Positive button of the non-Wi-Fi download dialog. It starts the download using the position and
 * holder stored in the click listener that opened the dialog.
 */
package com.tallania.app.adpater;

import android.content.DialogInterface;

/**
 * @description 确认下载
 */
class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final PaperItemClickListener parent;

    ConfirmDownloadListener(PaperItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.downloadPaper(parent.position, parent.holder);
    }
}

/*
 * Dialog button handler for the resource preview screen that only closes the dialog; the click
 * does not use the activity this handler holds.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

/**
 * 关闭预览dialog监听器
 */
class ResourcePreviewDismissListener implements DialogInterface.OnClickListener {
    final ResourcePreviewActivity activity;

    ResourcePreviewDismissListener(ResourcePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

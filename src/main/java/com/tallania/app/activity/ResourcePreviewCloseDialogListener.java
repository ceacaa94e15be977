/*
 * Dialog button handler that starts the resource download through the activity when clicked.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

class ResourcePreviewCloseDialogListener implements DialogInterface.OnClickListener {
    final ResourcePreviewActivity activity;

    ResourcePreviewCloseDialogListener(ResourcePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.downloadResource();
    }
}

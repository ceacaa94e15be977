/*
 * Handles the dialog's ignore button by saving false under AppUpdateUtils.AUTO_CHECK_KEY, which
 * stays stored until that key is written again, and then closes the dialog.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 不再提醒：关闭启动时的自动检查更新
 */
class UpdateIgnoreListener implements DialogInterface.OnClickListener {
    final Context context;

    UpdateIgnoreListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceUtils.put(context, AppUpdateUtils.AUTO_CHECK_KEY, false);
        dialog.dismiss();
    }
}

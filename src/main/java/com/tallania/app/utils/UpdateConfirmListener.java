/*
 * Handles the update dialog's confirm button: starts the APK download through NotificationHelper
 * with the stored URL, tells the user it runs in the background, and closes the dialog.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.tallania.app.view.NotificationHelper;

/**
 * 确认更新：在通知栏下载新版本安装包
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final String apkUrl;

    UpdateConfirmListener(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NotificationHelper.downloadApk(apkUrl);
        ToastUtils.showToast(context, "正在后台下载新版本");
        dialog.dismiss();
    }
}

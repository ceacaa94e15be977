/*
 * A Runnable that DownloadTaskManager posts to the main-thread Handler, so that a download result
 * can be shown as a toast on the UI thread.
 */
package com.tallania.app.download;

import android.content.Context;

import com.tallania.app.utils.ToastUtils;

class DownloadResultToast implements Runnable {

    final Context context;
    final String message;

    DownloadResultToast(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToast(context, message);
    }
}

/*
 * Handed to bound clients by onBind; getService gives them the running DownloadService to call
 * directly.
 */
package com.tallania.app.service;

import android.os.Binder;

public class DownloadBinder extends Binder {

    final DownloadService service;

    DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public DownloadService getService() {
        return service;
    }
}

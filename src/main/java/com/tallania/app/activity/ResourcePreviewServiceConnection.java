/*
 * Service connection for the resource preview. Once bound, it stores the download service from the
 * binder on the activity and clears the service's listener. Disconnection leaves the stored
 * reference in place.
 */
package com.tallania.app.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tallania.app.service.DownloadBinder;

class ResourcePreviewServiceConnection implements ServiceConnection {
    final ResourcePreviewActivity activity;

    ResourcePreviewServiceConnection(ResourcePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadService = ((DownloadBinder) service)
                .getService();
        activity.downloadService
                .setListener(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

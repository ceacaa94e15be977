/*
 * Service connection for the paper details screen. Once bound, it stores the download service from
 * the binder on the activity and clears that service's listener. It then reads the downloaded
 * codes from the local download database with getCodesByPaper(1) into the activity. Disconnection
 * changes nothing.
 */
package com.tallania.app.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tallania.app.database.DownloadDao;
import com.tallania.app.service.DownloadBinder;

class PaperDetailsServiceConnection implements ServiceConnection {
    final PaperDetailsActivity activity;

    PaperDetailsServiceConnection(PaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadService = ((DownloadBinder) service).getService();
        activity.downloadService
                .setListener(null);
        DownloadDao downloaddao = new DownloadDao(activity);
        activity.downloadedCodes = downloaddao.getCodesByPaper(1);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

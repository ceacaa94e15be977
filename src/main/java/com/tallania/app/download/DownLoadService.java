/*
 * Holds a single DownloadQueue in a static field, so every caller in the process shares the same
 * queue whatever the state of the service instance. The service returns START_STICKY, so the
 * system restarts it after killing it, and it returns no binder.
 */
package com.tallania.app.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台视频下载服务：持有视频下载队列，让下载在页面关闭后继续
 */
public class DownLoadService extends Service {

    private static final DownloadQueue downloadQueue = new DownloadQueue();

    public static DownloadQueue getDownloadQueue() {
        return downloadQueue;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Once the download service binds, this stores it in the fragment and registers the fragment as
 * its progress listener. Only after that does it create and set the list adapter, so the list
 * stays empty until the service is connected. Disconnection does nothing.
 */
package com.tallania.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tallania.app.service.DownloadBinder;

/*
 * 正在下载文档 - ServiceConnection
 */
class DocDowningServiceConnection implements ServiceConnection {
    final DocDowningFragment fragment;

    DocDowningServiceConnection(DocDowningFragment docDowningFragment) {
        this.fragment = docDowningFragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to DownloadBinder, so the bound service must be the local one that
        // returns that binder.
        fragment.downloadService = ((DownloadBinder)service).getService();
        // 设置下载进度的监听器
        fragment.downloadService.setListener(fragment);
        // The adapter is created only here, so fragment.adapter is null until the service
        // connects.
        fragment.adapter = new DocDowningAdapter(fragment);
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

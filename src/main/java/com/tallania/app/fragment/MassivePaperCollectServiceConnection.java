/*
 * When the download service binds, the service is stored on the fragment and its listener cleared.
 * A PaperAdapter is then built over papers and typeNames with the last flag true and attached to
 * the list, and the first load starts.
 */
package com.tallania.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tallania.app.adpater.PaperAdapter;
import com.tallania.app.service.DownloadBinder;

class MassivePaperCollectServiceConnection implements ServiceConnection {
    final MassivePaperCollectFragment fragment;

    MassivePaperCollectServiceConnection(MassivePaperCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.downloadService = ((DownloadBinder) service).getService();
        fragment.downloadService.setListener(null);
        fragment.adapter = new PaperAdapter(fragment.getActivity(), fragment, fragment.papers, fragment.typeNames, fragment.downloadService, true);
        fragment.listView.setAdapter(fragment.adapter);
        // Loading starts only after the adapter is set, because the response listener calls
        // notifyDataSetChanged on fragment.adapter.
        fragment.loadPapers();
        fragment.loadingLayout.showLoading();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}

/*
 * When the download service binds, the service is stored and its listener cleared. Cached type
 * codes are read from DownloadDao, a PaperAdapter is built with the last flag false and attached,
 * and the first load starts.
 */
package com.tallania.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tallania.app.adpater.PaperAdapter;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.service.DownloadBinder;

class MassivePaperServiceConnection implements ServiceConnection {
    final MassivePaperFragment fragment;

    MassivePaperServiceConnection(MassivePaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.downloadService = ((DownloadBinder) service).getService();
        fragment.downloadService.setListener(null);

        //首先判断数据库中是否有已缓存的数据
        DownloadDao dao = new DownloadDao(fragment.getActivity());
        // typeNames must be filled before the adapter is built, since the PaperAdapter constructor
        // receives it.
        fragment.typeNames = dao.getCodesByPaper(1);
        fragment.adapter = new PaperAdapter(fragment.getActivity(), fragment, fragment.papers, fragment.typeNames, fragment.downloadService, false);
        fragment.listView.setAdapter(fragment.adapter);
        // Loading starts after the adapter is attached, because the response listener calls
        // notifyDataSetChanged on fragment.adapter.
        fragment.loadPapers();
        fragment.loadingLayout.showLoading();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}

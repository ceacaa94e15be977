/*
 * Shows unfinished downloads and drives DownloadService from user taps. onCreateView starts and
 * binds the service, whose connection object is given this fragment. It then loads every download
 * from DownloadDao and moves status-1 (finished) entries out of the visible list. As a
 * DownloadListener, the fragment updates the current task's row through cached progressBar,
 * statusView and statusIcon fields. bindViewHolder also fills these for a status-3 row, and
 * onDownloadStart can find them from the visible list. A tap starts, pauses or switches the active
 * task, and a long press asks before deleting.
 */
package com.tallania.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.MyDownloadActivity;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.service.DownloadListener;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocDowningFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DownloadListener {

    MyDownloadActivity activity;
    private android.view.View view;
    /**
     * This stays null until the service connection assigns it. onItemClick and onDownloadStart
     * dereference it, so they rely on the service already being bound.
     */
    DownloadService downloadService;
    List<DownloadBean> downloadingList = new ArrayList<>();
    ListView listView;
    /**
     * A null progressBar means the current task's row has not been located yet. onDownloadStart
     * searches only in that case, and the finish, fail and pause callbacks reset it.
     */
    private ProgressBar progressBar;
    private ImageView statusIcon;
    DownloadDao downloadDao;
    private List<DownloadBean> completedList = new ArrayList<>();
    private TextView statusView;

    public DocDowningAdapter adapter;
    ServiceConnection serviceConnection = new DocDowningServiceConnection(this);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = android.view.View.inflate(getActivity(), R.layout.fragment_docdowning, null);
        listView = (ListView) view.findViewById(R.id.id_downloading_list);
        activity = (MyDownloadActivity) getActivity();
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        Intent intent01 = new Intent(getActivity(), DownloadService.class);
        // Starting the service before binding keeps it running after onDestroy unbinds, so
        // downloads continue when this screen is gone.
        getActivity().startService(intent01);
        getActivity().bindService(intent01, serviceConnection, Context.BIND_AUTO_CREATE);
        downloadDao = new DownloadDao(getActivity());
        loadDownloads();
        return view;
    }

    private void loadDownloads() {
        completedList.clear();
        // The list is rebuilt from the database and then trimmed in a second pass, so nothing is
        // removed while it is being indexed. Statuses [3, 1, 0] leave the first and third beans,
        // with the second in completedList.
        downloadingList = downloadDao.getAllDownloads();
        for (int i = 0; i < downloadingList.size(); i++) {
            DownloadBean db = downloadingList.get(i);
            // status 1: finished
            if (db.getStatu() == 1) {
                completedList.add(db);
            }
        }

        for (int j = 0; j < completedList.size(); j++) {
            DownloadBean db2 = completedList.get(j);
            downloadingList.remove(db2);
        }
    }

    @Override
    public void onDownloadStart() {
        if (progressBar == null) {
            for (int i = 0; i < downloadingList.size(); i++) {
                // Adapter index i maps to child i minus the first visible position. With first
                // visible 2 and i = 5 this is child 3. Rows off screen give null and are skipped.
                android.view.View currentView = listView.getChildAt(i - listView.getFirstVisiblePosition());
                if (downloadingList.get(i).getId() == downloadService.getCurrentTaskId() && currentView != null) {
                    statusView = (TextView) currentView.findViewById(R.id.tv_download_statu);
                    progressBar = (ProgressBar) currentView.findViewById(R.id.progress_bar);
                    statusIcon = (ImageView) currentView.findViewById(R.id.iv_download_statu);
                    // A maximum of 100 lets onProgress pass a percentage.
                    progressBar.setMax(100);
                }
            }

        }

        if (statusView != null && statusIcon != null) {
            statusView.setText(R.string.statu_download);
            statusIcon.setImageResource(R.drawable.download);
        }

    }

    @Override
    public void onProgress(final long max, final long progressCurrent) {
        if (progressBar != null) {
            // Computing in long avoids int overflow before the division. Progress 512 of 2048
            // gives 25. max must be greater than zero.
            progressBar.setProgress((int) (100L * progressCurrent / max));
        }
    }

    @Override
    public void onDownloadFinish() {
        loadDownloads();
        // Clearing the cached bar makes the next onDownloadStart locate the row of whatever task
        // runs next.
        progressBar = null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDownloadFail(final String arg) {
        if (statusView != null && statusIcon != null) {
            statusView.setText(R.string.status_download_fail);
            statusIcon.setImageResource(R.drawable.download_pause);
        }
        progressBar = null;

    }

    @Override
    public void onDownloadPause() {
        if (statusView != null && statusIcon != null) {
            statusView.setText(R.string.statu_pause);
            statusIcon.setImageResource(R.drawable.download_pause);
        }
        progressBar = null;

    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> arg0, final android.view.View arg1, final int arg2, final long arg3) {

        // The builder is passed to the confirm listener along with the row position to delete.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getResources()
                .getString(R.string.is_to_delete));
        builder.setPositiveButton(getResources()
                .getString(R.string.dl_ok), new DeleteConfirmListener(this, arg2, builder));
        builder.setNegativeButton(getResources().getString(R.string.dl_cancel), null);

        builder.show();
        // Returning true consumes the long press, so onItemClick does not also run for it.
        return true;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final android.view.View arg1, final int position, final long arg3) {
        String downloadUrl = downloadingList.get(position).getDownloadPath();
        // Downloads are saved under the app's internal files directory.
        String sdPath = activity.getFilesDir().toString();
        int taskId = downloadingList.get(position).getId();

        // A current task id of -1 means nothing is active, so the tapped item starts. Tapping the
        // active item pauses it, and tapping another pauses the active one before starting the new
        // one.
        if (downloadService.getCurrentTaskId() == -1) {
            downloadService.start(downloadUrl, sdPath, taskId);
        } else {
            if (taskId == downloadService.getCurrentTaskId()) {
                downloadService.pause();
            } else if (taskId != downloadService.getCurrentTaskId()) {

                downloadService.pause();
                downloadService.start(downloadUrl, sdPath, taskId);
            }
        }
        Log.e("-----", "state == " + downloadingList.get(position).getStatu());

    }

    void bindViewHolder(final int position, final DocDowningViewHolder viewHolder) {
        // status: 0 waiting, 1 finished, 2 failed, 3 downloading
        switch (downloadingList.get(position).getStatu()) {
        case 0:
            viewHolder.statusText.setText(R.string.statu_wait);
            viewHolder.statusIcon.setImageResource(R.drawable.download_pause);
            break;
        case 1:
            // Finished rows hide their status layout, and INVISIBLE keeps the progress bar's
            // space.
            viewHolder.statusLayout.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
            break;
        case 2:
            viewHolder.statusText.setText(R.string.status_download_fail);
            viewHolder.statusIcon.setImageResource(R.drawable.download_pause);
            break;
        case 3:
            // The status-3 case caches this holder's views so progress callbacks update this row.
            // If several rows are bound with status 3, the last one bound wins.
            progressBar = viewHolder.progressBar;
            statusView = viewHolder.statusText;
            statusIcon = viewHolder.statusIcon;
            statusView.setText(R.string.downloading);
            break;
        default:
            break;
        }

    }

    public void deleteFile(DownloadBean bean) {
        // The path follows the same directory, name, dot and type rule as the downloaded list. A
        // missing file only triggers a toast.
        String path = bean.getSavePath() + File.separator + bean.getName() + "." + bean.getType();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        } else {
            ToastUtils.showToast(activity, R.string.file_not_exist);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here pairs with bindService in onCreateView. Because the service was also
        // started, it keeps running.
        activity.unbindService(serviceConnection);
    }
}

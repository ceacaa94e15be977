/*
 * Shows the download list and opens, multi-selects or deletes items in it. Items come from
 * DownloadDao.getDownloadingTasks() and are reloaded whenever the page becomes visible, which also
 * sets the activity's translucent flag from whether the list is empty. Selection uses two
 * structures. selectedItems maps list positions to beans and is toggled by toggleSelectAll, while
 * deleteSelected and deleteFiles work only from deleteList. Tapping an item launches an
 * ACTION_VIEW intent for the file, with the MIME type taken from its extension.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.activity.MyDownloadActivity;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DocDownedFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ArrayList<DownloadBean> downloadedList = new ArrayList<>();

    private DownloadDao downloadDao;

    public DocDownedAdapter adapter;

    MyDownloadActivity activity;

    private android.view.View view;

    private ListView listView;

    ArrayList<DownloadBean> deleteList = new ArrayList<>();
    /**
     * Keys are list positions, so they stay valid only while downloadedList is unchanged.
     */
    public HashMap<Integer, DownloadBean> selectedItems = new HashMap<>();

    /**
     * toggleSelectAll flips this flag, and the adapter can read it because it is public.
     */
    public boolean allSelected = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = android.view.View.inflate(getActivity(), R.layout.fragment_docdowning, null);
        activity = (MyDownloadActivity) getActivity();
        listView = (ListView) view.findViewById(R.id.id_downloading_list);
        downloadDao = new DownloadDao(getActivity());
        downloadedList = downloadDao.getDownloadingTasks();
        setupAdapter();
        return view;
    }

    private void setupAdapter() {

        adapter = new DocDownedAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The list is replaced with a fresh query each time the page becomes visible. An empty
            // result turns the translucent flag off, and one or more items turn it on.
            downloadedList = downloadDao.getDownloadingTasks();
            if (downloadedList.size() == 0) {
                activity.setTranslucentFlag(false);
            } else {
                activity.setTranslucentFlag(true);
            }
            adapter.notifyDataSetChanged();

        }

    }

    public void deleteSelected() {

        LogUtils.log("====", "delList.size()=" + deleteList.size());

        // Each bean's database row is deleted and the bean is removed from the in-memory list.
        // remove() matches by equals, so a bean absent from downloadedList only loses its row.
        for (int i = 0; i < deleteList.size(); i++) {
            DownloadBean bean = deleteList.get(i);

            downloadDao.deleteDownload(bean);
            downloadedList.remove(bean);
        }
        // deleteFiles reads deleteList, so it must run before the clear below.
        deleteFiles();
        deleteList.clear();
        refresh();
    }

    public void toggleSelectAll() {

        // With 3 items all selected and allSelected false, the selection is cleared and the flag
        // becomes true. On the next call 0 differs from 3, so all positions 0 to 2 are selected
        // and the flag goes back to false. An empty list alternates the flag the same way.
        if (selectedItems.size() == downloadedList.size() && !allSelected) {
            selectedItems.clear();
            adapter.notifyDataSetChanged();
            allSelected = true;
        } else {
            selectedItems.clear();
            for (int i = 0; i < downloadedList.size(); i++) {
                selectedItems.put(i, downloadedList.get(i));
            }
            adapter.notifyDataSetChanged();
            allSelected = false;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final android.view.View arg1, final int position, final long arg3) {

        Intent it = new Intent();

        // NEW_TASK lets the external viewer start in its own task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction(Intent.ACTION_VIEW);
        it.addCategory(Intent.CATEGORY_DEFAULT);

        String name = downloadedList.get(position).getName();
        String type = downloadedList.get(position).getType();

        // The path is the save directory, a separator, the name, a dot and the type. Directory
        // "/d", name "notes" and type "pdf" give "/d/notes.pdf". The same rule is used in
        // deleteFiles.
        String savePath = downloadedList.get(position).getSavePath() + File.separator + name + "." + type;

        // An extension with no known MIME type gives null here.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        File file = new File(savePath);
        try {

            it.setDataAndType(Uri.fromFile(file), mimeType);
            startActivity(it);
        } catch (Exception e) {
            ToastUtils.showToast(activity, R.string.please_download_app);

        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void deleteFiles() {
        for (int i = 0; i < deleteList.size(); i++) {

            String path = deleteList.get(i).getSavePath() + File.separator + deleteList.get(i).getName() + "."
                    + deleteList.get(i).getType();
            File file = new File(path);
            // A missing file is not an error: a toast is shown for each missing entry and the loop
            // continues.
            if (file.exists()) {
                file.delete();
            } else {
                ToastUtils.showToast(activity, R.string.file_not_exist);
            }
        }

    }
}

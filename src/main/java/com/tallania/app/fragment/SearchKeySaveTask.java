/*
 * Saves a search key and reads back the whole history on a background thread. Then, on the UI
 * thread, it refills the fragment's record list and notifies the adapter.
 */
package com.tallania.app.fragment;

import android.os.AsyncTask;

import com.tallania.app.bean.SearchKey;

import java.util.List;

/*
 * 保存搜索关键字到搜索记录，并刷新搜索记录列表
 */
class SearchKeySaveTask extends AsyncTask<Void, Void, List<SearchKey>> {
    final SearchFragment fragment;
    final String searchKey;

    SearchKeySaveTask(SearchFragment fragment, String searchKey) {
        this.fragment = fragment;
        this.searchKey = searchKey;
    }

    @Override
    protected List<SearchKey> doInBackground(Void... params) {
        fragment.searchHistoryDao.save(searchKey);
        return fragment.searchHistoryDao.getAll();
    }

    @Override
    protected void onPostExecute(List<SearchKey> records) {
        // Refilling in place rather than reassigning keeps fragment.searchRecords the same list
        // object for everything that refers to it.
        fragment.searchRecords.clear();
        fragment.searchRecords.addAll(records);
        fragment.searchRecordAdapter.notifyDataSetChanged();
    }
}

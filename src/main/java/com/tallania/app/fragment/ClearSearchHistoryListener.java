/*
 * Confirm button of the clear-history dialog. It wipes the stored history, empties the in-memory
 * list, refreshes the list view, and then closes the dialog.
 */
package com.tallania.app.fragment;

import android.content.DialogInterface;

/*
 * 清空搜索记录 - 确认
 */
class ClearSearchHistoryListener implements DialogInterface.OnClickListener {
    final SearchFragment fragment;

    ClearSearchHistoryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.searchHistoryDao.clear();
        fragment.searchRecords.clear();
        fragment.searchRecordAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

/*
 * Flips the selection flag of one directory record each time its row checkbox is clicked. The flag
 * lives on the record, so it stays with the data when the row's view is reused.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.bean.DirectoryRecord;

class ItemSelectListener implements View.OnClickListener {
    final DirectoryAdapter adapter;
    final DirectoryRecord record;

    ItemSelectListener(DirectoryAdapter adapter, DirectoryRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        record.setIsSelected(
                !record.isSelected());
    }
}

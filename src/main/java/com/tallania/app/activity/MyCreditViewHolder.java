/*
 * Holds the name, date and detail count text views of one credit row, plus the adapter that
 * created it.
 */
package com.tallania.app.activity;

import android.widget.TextView;

class MyCreditViewHolder {
    final MyCreditAdapter adapter;
    TextView nameView;
    TextView dateView;
    TextView detailCountView;

    MyCreditViewHolder( MyCreditAdapter adapter) {
        this.adapter = adapter;
    }
}

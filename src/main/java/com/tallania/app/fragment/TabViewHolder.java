/*
 * Holds the title, subtitle and grid views of one MainListAdapter tab row, plus the owning
 * adapter.
 */
package com.tallania.app.fragment;

import android.widget.GridView;
import android.widget.TextView;

final class TabViewHolder {
    TextView titleView;
    TextView subtitleView;
    GridView gridView;
    final MainListAdapter owner;

    TabViewHolder(MainListAdapter owner) {
        this.owner = owner;
    }
}

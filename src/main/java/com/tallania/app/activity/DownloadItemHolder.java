/*
 * Keeps the checkbox, name text and length text of one item_download row, so the adapter can bind
 * recycled rows without looking up the views again.
 */
package com.tallania.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallania.app.R;

public class DownloadItemHolder {
    public View rootView;
    public CheckBox checkBox;
    public TextView nameView;
    public TextView lengthView;

    /**
     * Each view is looked up by id once; the casts need the layout to hold a CheckBox and two
     * TextViews under these ids.
     */
    public DownloadItemHolder(View itemView) {
        this.rootView = itemView;
        this.checkBox = (CheckBox) itemView
                .findViewById(R.id.cbox);
        this.nameView = (TextView) itemView
                .findViewById(R.id.tv_name);
        this.lengthView = (TextView) itemView
                .findViewById(R.id.tv_length);
    }
}

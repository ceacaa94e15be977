/*
 * Caches a paper row's text, icon and layout views together with its collected flag. The flag
 * starts false and is updated by the click listener and by collection replies.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @description 取缓存对象
 */
final class PaperViewHolder {

    TextView nameView, createDateView, collectCountView, downloadCountView,infoView;

    ImageView iconView, shareIcon, collectIcon;
    LinearLayout item1Layout, item2Layout;

    Boolean collected;

    final PaperAdapter adapter;


    PaperViewHolder(PaperAdapter adapter) {
        this.adapter = adapter;
        collected = false;
    }
}

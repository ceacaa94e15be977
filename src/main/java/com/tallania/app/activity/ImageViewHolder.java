/*
 * View holder kept in each grid cell's tag, so getView can reach the cell's thumbnail, overlay and
 * checkbox without looking them up again.
 */
package com.tallania.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

final class ImageViewHolder {
    final ImageGridAdapter adapter;
    ImageView thumbnail;
    View layer;
    CheckBox checkBox;

    ImageViewHolder(ImageGridAdapter imageGridAdapter) {
        this.adapter = imageGridAdapter;
    }
}

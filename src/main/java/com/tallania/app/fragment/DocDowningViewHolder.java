/*
 * Caches the icons, texts, progress bar, status layout and CheckBox of one in-progress download
 * row; DocDowningAdapter fills these fields right after creating it.
 */
package com.tallania.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/*
 * 正在下载文档 - ViewHolder
 */
final class DocDowningViewHolder {
    ImageView icon;
    ImageView statusIcon;
    TextView nameText;
    TextView statusText;
    TextView sizeText;
    ProgressBar progressBar;
    LinearLayout statusLayout;
    CheckBox checkBox;

    final DocDowningFragment fragment;

    DocDowningViewHolder(DocDowningFragment docDowningFragment) {
        fragment = docDowningFragment;
    }
}

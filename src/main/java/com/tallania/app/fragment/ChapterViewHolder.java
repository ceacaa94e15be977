/*
 * Caches the name and length text views of one chapter row, so a recycled row skips findViewById.
 */
package com.tallania.app.fragment;

import android.widget.TextView;

/*
 * 课程视频 - ViewHolder
 */
final class ChapterViewHolder {
    TextView nameText;
    TextView lengthText;
    final DirectoryExpandableAdapter adapter;

    ChapterViewHolder(DirectoryExpandableAdapter directoryExpandableAdapter) {
        this.adapter = directoryExpandableAdapter;
    }
}

/*
 * Cached child views of one problem row; ProblemListAdapter fills them once on inflation and
 * reuses them through the row's tag.
 */
package com.tallania.app.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProblemItemViewHolder {
    TextView titleView;
    TextView dateView;
    TextView difficultView;
    TextView contentView;
    ImageView checkImage;
    LinearLayout itemLayout;
    final ProblemListAdapter adapter;

    ProblemItemViewHolder(ProblemListAdapter adapter) {
        this.adapter = adapter;
    }
}

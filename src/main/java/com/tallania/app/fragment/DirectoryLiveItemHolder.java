/*
 * View holder for one live directory row. It looks up the number, name, date and state labels and
 * the clickable row layout once, so the adapter can bind text, colors and a click listener on each
 * reuse.
 */
package com.tallania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

final class DirectoryLiveItemHolder extends RecyclerView.ViewHolder {
    final DirectoryLiveAdapter adapter;
    TextView courseNumberView;
    TextView courseNameView;
    TextView courseDateView;
    TextView courseStateView;
    LinearLayout liveLayout;

    public DirectoryLiveItemHolder(DirectoryLiveAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        courseNumberView = (TextView) itemView.findViewById(R.id.course_number);
        courseNameView = (TextView) itemView.findViewById(R.id.course_name);
        courseDateView = (TextView) itemView.findViewById(R.id.course_date);
        courseStateView = (TextView) itemView.findViewById(R.id.course_state);
        liveLayout = (LinearLayout) itemView.findViewById(R.id.directory_live);
    }
}

/*
 * View holder for the live directory header row. It looks up the in-class and to-be-in-class
 * layouts, the play area, and the lesson name and date labels once, so the adapter's bind step can
 * fill them without searching the view tree again.
 */
package com.tallania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

final class DirectoryLiveHeaderHolder extends RecyclerView.ViewHolder {
    final DirectoryLiveAdapter adapter;
    LinearLayout inClassLayout;
    LinearLayout toBeInClassLayout;
    LinearLayout toPlayLiveLayout;
    TextView courseNameView;
    TextView courseDateView;

    public DirectoryLiveHeaderHolder(DirectoryLiveAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        inClassLayout = (LinearLayout) itemView.findViewById(R.id.in_class);
        toBeInClassLayout = (LinearLayout) itemView.findViewById(R.id.to_be_in_class);
        toPlayLiveLayout = (LinearLayout) itemView.findViewById(R.id.to_play_live);
        courseNameView = (TextView) itemView.findViewById(R.id.course_name);
        courseDateView = (TextView) itemView.findViewById(R.id.course_date);
    }
}

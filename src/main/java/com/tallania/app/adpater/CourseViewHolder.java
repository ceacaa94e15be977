/*
 * Looks up each view of a course list row once by id and keeps it in a public field, so
 * CourseListAdapter can bind recycled rows without calling findViewById again. The casts assume
 * the inflated layout holds views of these exact types under these ids. A layout that lacks one of
 * the ids leaves that field null.
 */
package com.tallania.app.adpater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;

public class CourseViewHolder {
    public NetworkImageView image;
    public FrameLayout imageLayout;
    public TextView title;
    public TextView contentInfo;
    public TextView price;
    public TextView liveTime;
    public TextView studyPersons;
    public TextView liveStatus;
    public LinearLayout studyPersonsInfo;
    public LinearLayout timeLayout;
    public LinearLayout otherLayout;
    public View itemView;

    public CourseViewHolder(View view) {
        itemView = view;
        image = (NetworkImageView) itemView.findViewById(R.id.video_image);
        // The status label is read from the live_time_info id, while liveTime is read from
        // video_live_time.
        liveStatus = (TextView) itemView.findViewById(R.id.live_time_info);
        imageLayout = (FrameLayout) itemView
                .findViewById(R.id.video_image_layout);
        title = (TextView) itemView.findViewById(R.id.video_title);
        contentInfo = (TextView) itemView
                .findViewById(R.id.video_content_info);
        price = (TextView) itemView.findViewById(R.id.video_price);
        liveTime = (TextView) itemView.findViewById(R.id.video_live_time);
        studyPersons = (TextView) itemView
                .findViewById(R.id.video_studyPersons);
        studyPersonsInfo = (LinearLayout) itemView
                .findViewById(R.id.studyPersonsInfo);
        timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_time);
        otherLayout = (LinearLayout) itemView.findViewById(R.id.other);
    }
}

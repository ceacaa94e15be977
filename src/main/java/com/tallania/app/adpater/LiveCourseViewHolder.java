/*
 * Holds the child views of one live-course row so that LiveCourseAdapter.getView looks them up
 * only once per inflated view. The adapter fills each field before tagging the row.
 */
package com.tallania.app.adpater;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 直播Holder
 *
 */
class LiveCourseViewHolder {
    NetworkImageView coverImage;
    TextView titleText;
    TextView contentInfo;
    TextView priceText;
    TextView liveTimeText;
    TextView liveTimeInfo;
    TextView studyPersons;
    FrameLayout imageLayout;
    final LiveCourseAdapter adapter;

    LiveCourseViewHolder(LiveCourseAdapter adapter) {
        this.adapter = adapter;
    }
}

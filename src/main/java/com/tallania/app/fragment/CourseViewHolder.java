/*
 * Holds the looked-up views of one course grid cell, so that CourseGridAdapter can reuse them
 * without searching the layout again.
 */
package com.tallania.app.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class CourseViewHolder {
    NetworkImageView cover;
    TextView summary;
    TextView price;
    TextView studyPersons;
    /**
     * 精简可去掉数字人数部分
     */
    LinearLayout numLayout;
    final CourseGridAdapter outer;

    CourseViewHolder(CourseGridAdapter outer) {
        this.outer = outer;
    }
}

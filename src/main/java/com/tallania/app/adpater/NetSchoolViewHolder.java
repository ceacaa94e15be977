package com.tallania.app.adpater;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 网校ViewHolder
 *
 */
final class NetSchoolViewHolder {
    /**
     * Row views cached in the row's tag. Their image size is set once at inflate.
     */
    NetworkImageView coverImage;
    TextView titleText;
    TextView contentInfo;
    TextView priceText;
    TextView studyPersons;// 学习人数
    FrameLayout imageLayout;
    final NetSchoolAdapter adapter;

    NetSchoolViewHolder(NetSchoolAdapter adapter) {
        this.adapter = adapter;
    }
}

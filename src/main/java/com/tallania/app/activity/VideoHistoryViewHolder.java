/*
 * Holds the title, description, network thumbnail and selection checkbox of one history row,
 * together with the adapter that created it.
 */
package com.tallania.app.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 我的视频观看历史列表项适配器内容列表项ViewHolder
 */
public class VideoHistoryViewHolder {

    final VideoHistoryAdapter adapter;
    public TextView titleView;
    public TextView descripView;
    public NetworkImageView thumbImage;
    public CheckBox checkBox;

    public VideoHistoryViewHolder(VideoHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches one course row's cover image, its frame and its four text views. The frame is resized
 * once when the holder is created.
 */
package com.tallania.app.adpater;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * @description 优秀视频缓存对象
 */
final class ExcellentCourseHolder {
	NetworkImageView coverImage;
	TextView titleView,descView,priceView,studyCountView;
	FrameLayout coverLayout;
	final ExcellentCourseAdapter adapter;

	ExcellentCourseHolder(ExcellentCourseAdapter adapter) {
		this.adapter = adapter;
	}
}

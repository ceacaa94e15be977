/*
 * Holds the views of a live course row, looked up once when SearchResultAdapter inflates the row
 * and read back from the view tag on reuse.
 */
package com.tallania.app.adpater;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class LiveCourseViewHolder2{
	final SearchResultAdapter adapter1;
	TextView studyPersons;
	NetworkImageView image;
	TextView title;
	TextView liveTime;
	TextView contentInfo;
	TextView price;
	FrameLayout imageLayout;
	TextView liveTimeInfo;
	
	LiveCourseViewHolder2(final SearchResultAdapter adapter) {
		this.adapter1 = adapter;
	}
}

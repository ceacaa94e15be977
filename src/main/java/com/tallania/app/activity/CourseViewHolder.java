/*
 * Holds the child views of one course list row, looked up once when the row is inflated and reused
 * when the row is recycled through the view tag. The constructor expects a view inflated from a
 * layout that contains every id it looks up; findViewById returns null for an id it cannot find,
 * which would leave that field null.
 */
package com.tallania.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;

public class CourseViewHolder {

	public View rootView;
	public NetworkImageView image;
	public TextView liveTimeInfo;
	public FrameLayout imageLayout;
	public TextView title;
	public TextView contentInfo;
	public TextView price;
	public TextView liveTime;
	public TextView studyPersons;
	/**
	 * Containers for the learner count, the time row and the extra section; adapters toggle their
	 * visibility, and the teacher course list hides the time row on every bind.
	 */
	public LinearLayout studyPersonsInfo, timeLayout, otherLayout;

	public CourseViewHolder(View view) {
		rootView = view;
		image = (NetworkImageView) view.findViewById(R.id.video_image);
		liveTimeInfo = (TextView) view.findViewById(R.id.live_time_info);
		imageLayout = (FrameLayout) view.findViewById(R.id.video_image_layout);
		title = (TextView) view.findViewById(R.id.video_title);
		contentInfo = (TextView) view.findViewById(R.id.video_content_info);
		price = (TextView) view.findViewById(R.id.video_price);
		liveTime = (TextView) view.findViewById(R.id.video_live_time);
		studyPersons = (TextView) view.findViewById(R.id.video_studyPersons);
		studyPersonsInfo = (LinearLayout) view
				.findViewById(R.id.studyPersonsInfo);
		timeLayout =  (LinearLayout) view.findViewById(R.id.ll_time);
		otherLayout =(LinearLayout) view.findViewById(R.id.other);
	}

}

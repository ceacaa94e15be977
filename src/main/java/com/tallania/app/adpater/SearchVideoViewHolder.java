/*
 * RecyclerView holder for a video search result that also has live-time views. The constructor
 * looks up every view once, so a rebind only sets content. The holder keeps a reference to the
 * owning SearchActivityRecyclerAdapter.
 */
package com.tallania.app.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;

class SearchVideoViewHolder extends RecyclerView.ViewHolder {
	public SearchVideoViewHolder(SearchActivityRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		image = (NetworkImageView) view.findViewById(R.id.video_image);
		title = (TextView) view.findViewById(R.id.video_title);
		contentInfo = (TextView) view.findViewById(R.id.video_content_info);
		price = (TextView) view.findViewById(R.id.video_price);
		studyPersons = (TextView) view.findViewById(R.id.video_studyPersons);
		imageLayout = (FrameLayout) view.findViewById(R.id.video_image_layout);
		// These two live views are what set this holder apart from SearchVideoPlainViewHolder,
		// which otherwise reads the same ids.
		liveTimeInfo = (TextView) view.findViewById(R.id.live_time_info);
		liveTime = (TextView) view.findViewById(R.id.video_live_time);
	}

	NetworkImageView image;
	TextView title;
	TextView contentInfo;
	TextView price;
	TextView studyPersons;
	TextView liveTime;
	FrameLayout imageLayout;
	TextView liveTimeInfo;
	
	final SearchActivityRecyclerAdapter adapter;
}

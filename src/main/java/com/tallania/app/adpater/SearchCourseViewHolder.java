/*
 * RecyclerView holder for a course search result. The constructor looks up each view once, so
 * binding a recycled holder needs no further findViewById calls. It also keeps a reference to the
 * owning SearchActivityRecyclerAdapter.
 */
package com.tallania.app.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

class SearchCourseViewHolder extends RecyclerView.ViewHolder {
	public SearchCourseViewHolder(SearchActivityRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		title = (TextView) view.findViewById(R.id.tv_itemTitle);
		image2 = (ImageView) view.findViewById(R.id.iv_item2);
		text2 = (TextView) view.findViewById(R.id.tv_item2);
		difficultValue = (TextView) view.findViewById(R.id.tv_difficult_value);
		date = (TextView) view.findViewById(R.id.tv_date);
		layout1 = (LinearLayout) view.findViewById(R.id.ll_item1);
	}

	/**
	 * These fields are assigned in the constructor above their declarations, which Java allows for
	 * instance fields.
	 */
	TextView title;
	ImageView image2;
	TextView text2;
	TextView date;
	TextView difficultValue;
	LinearLayout layout1;
		
	final SearchActivityRecyclerAdapter adapter;
}

/*
 * Caches a search group row's title, inner list, divider and more button so recycled rows skip
 * lookups.
 */
package com.tallania.app.adpater;

import android.view.View;
import android.widget.TextView;

import com.tallania.app.view.MyFixedListView;

final class SearchViewHolder {
	final CircleSearchAdapter adapter;
	TextView moreButton;
	MyFixedListView listView;
	View divider;
	TextView typeTitle;

	SearchViewHolder(CircleSearchAdapter circlesearchadapter) {
		adapter = circlesearchadapter;
	}
}

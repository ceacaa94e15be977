/*
 * Holds the views of a recorded course row, filled once when the row is inflated and read back
 * from the view tag on reuse.
 */
package com.tallania.app.adpater;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class RecordViewHolder{
	final SearchResultAdapter adapter1;
	TextView studyPersons;
	NetworkImageView image;
	TextView title;
	TextView description;
	TextView price;
	FrameLayout imageLayout;
	
	RecordViewHolder(final SearchResultAdapter adapter) {
		this.adapter1 = adapter;
	}
}

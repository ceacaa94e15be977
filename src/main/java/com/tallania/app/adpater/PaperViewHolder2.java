/*
 * Holds the views of a paper row together with its collected flag, which the collect button
 * toggles and the server's collect check overwrites.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PaperViewHolder2{
	final SearchResultAdapter adapter1;
	TextView title;
	TextView price;
	TextView downloadCount;
	TextView collectCount;
	TextView createDate;
	ImageView statusIcon;
	ImageView downloadIcon;
	ImageView collectIcon;
	LinearLayout downloadButton;
	LinearLayout collectButton;
	Boolean collected=false;
	
	PaperViewHolder2(final SearchResultAdapter adapter) {
		this.adapter1 = adapter;
	}
}

/*
 * Holds the views of a teaching resource row: the file type icon, the name, the price, and the
 * support and download counts.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.TextView;

final class ResourceViewHolder{
	final SearchResultAdapter adapter1;
	ImageView typeIcon;
	TextView name;
	TextView price;
	TextView supports;
	TextView downloads;
	
	ResourceViewHolder(final SearchResultAdapter adapter) {
		this.adapter1 = adapter;
	}
}

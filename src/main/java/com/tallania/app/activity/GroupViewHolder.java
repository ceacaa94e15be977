/*
 * Holds a row's group-name text and check-mark icon so a recycled row can reach them without
 * lookups.
 */
package com.tallania.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {

	final CircleGroupAdapter adapter;
	TextView groupName;
	ImageView checkedIcon;

	GroupViewHolder(CircleGroupAdapter adapter) {
		this.adapter = adapter;
	}

}

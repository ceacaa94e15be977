/*
 * A per-row cache of the contact row's views, stored in the row tag.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

final class SortContactViewHolder {
	TextView  title;
	TextView  catalog;
	TextView  groupName;
	NetworkCircleImageView avatar;
}

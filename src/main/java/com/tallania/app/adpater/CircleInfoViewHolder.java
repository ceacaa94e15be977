/*
 * Caches a circle-info row's views for reuse; the view fields start null and are set outside this
 * class.
 */
package com.tallania.app.adpater;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

class CircleInfoViewHolder {
	final CircleInfoAdapter adapter;
	TextView countView,title,lastMessage,time,putTopButton,deleteButton;
	NetworkCircleImageView avatar;
	LinearLayout layout;

	CircleInfoViewHolder(CircleInfoAdapter circleinfoadapter) {
		adapter = circleinfoadapter;
	}
}

/*
 * Caches a group row's name text, online-count text and expand triangle, for reuse by the
 * expandable friends adapter.
 */
package com.tallania.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder2
{
	TextView groupNameText;

	TextView onlineNumberText;

	ImageView triangleImage;

	GroupViewHolder2(CircleFriendsExpandAdapter adapter)
	{
		this.adapter = adapter;
	}

  	final CircleFriendsExpandAdapter adapter;
}

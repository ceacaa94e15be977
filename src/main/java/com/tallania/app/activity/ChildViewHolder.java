/*
 * Caches the avatar, name and checkbox views of one friend row, so the expandable adapter can
 * reuse an inflated row without looking the views up again.
 */
package com.tallania.app.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

final class ChildViewHolder
{
	NetworkCircleImageView headerImage;

	TextView nameText;

	CheckBox checkBox;

	ChildViewHolder(CircleFriendsExpandAdapter adapter)
	{
		this.adapter = adapter;
	}

	final CircleFriendsExpandAdapter adapter;
}

/*
 * Keeps the views of one new-friend row; the agree and refuse listeners use statusView and
 * buttonLayout to replace the buttons with a status text.
 */
package com.tallania.app.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

final class ViewHolder {
		
		NetworkCircleImageView avatarView;
		TextView nickView;
		TextView statusView;
		TextView messageView;
		TextView agreeView;
		TextView refuseView;
		LinearLayout buttonLayout;
		
		final NewFriendListAdapter adapter;
		
		ViewHolder(NewFriendListAdapter adapter) {
			this.adapter = adapter;
		}
}

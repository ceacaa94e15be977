/*
 * Holds the avatar image and name views of one row, with its owning ChatListAdapter.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

final class AvatarHolder {
	final ChatListAdapter owner;
	 NetworkCircleImageView avatarView;
	 TextView nameView;
	AvatarHolder(ChatListAdapter owner) {
		this.owner = owner;
	}
}

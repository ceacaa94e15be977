package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageTextHolder {
	final ChatListAdapter owner;
	 ImageView iconView;
	 TextView contentView;
	 TextView timeView;
	MessageTextHolder(ChatListAdapter owner) {
		this.owner = owner;
	}

}

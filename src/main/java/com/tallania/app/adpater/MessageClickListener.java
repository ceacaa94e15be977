/*
 * Click handler for a chat row. For a type 4 message it passes the message text, the row's image
 * view and its list position to the adapter's cacheManager.playVoice, and it ignores clicks on
 * every other message type.
 */
package com.tallania.app.adpater;

import android.view.View;

import com.tallania.app.bean.MessageItem;

class MessageClickListener implements View.OnClickListener{
	
	final ChatMessageAdapter adapter;
	final MessageItem item;
	final ChatImageViewHolder holder;
	final int position;
	MessageClickListener(ChatMessageAdapter adapter, MessageItem item, ChatImageViewHolder holder, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// message type 4 carries an image
		if (item.getMsgType() == 4)
		{
			adapter.cacheManager.playVoice(adapter.context, item.getMessage(), holder.image, position);
		}
	}
	
}

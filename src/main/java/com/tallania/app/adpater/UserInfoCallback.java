/*
 * Receives the user-info reply for a chat message and hands it to a background UserInfoSaveTask.
 * That task stores the data and then updates the avatar and name views held here on the UI thread.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.view.NetworkCircleImageView;

import org.json.JSONObject;

class UserInfoCallback implements JsonResponseListener{
	final ChatMessageAdapter adapter;
	final MessageItem item;
	final NetworkCircleImageView avatarView;
	final TextView nameView;
	
	UserInfoCallback(ChatMessageAdapter adapter, MessageItem item, 
									NetworkCircleImageView avatarView, TextView nameView)
	{
		this.adapter = adapter;
		this.item = item;
		this.avatarView = avatarView;
		this.nameView = nameView;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		new Thread(new UserInfoSaveTask(this, response)).start();
	}

	/**
	 * Failures are ignored, so the views keep what they showed.
	 */
	@Override
	public void onError(VolleyError error) {
		
	}
	
}

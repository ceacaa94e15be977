/*
 * Completes an image item for an older received message whose sender had no cache entry with both
 * nick and avatar, once the lookup started by LoadMoreMessagesTask replies. The reply's JSON is
 * mapped to a User, and its head picture and name are cached as avatar and nick under its user
 * code. An item is then built from them, the captured message, the resolved path and the remote
 * URL, and appended to the task's list. Errors are only logged.
 */
package com.tallania.app.view;

import android.content.ContentValues;

import com.android.volley.VolleyError;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

class MoreImageUserCallback implements JsonResponseListener {
	final LoadMoreMessagesTask task;
	final String text;
	final ImageMessageBody image;
	final List items;
	final EMMessage message;
	final boolean cancelled;

	MoreImageUserCallback(LoadMoreMessagesTask task, String text,
			ImageMessageBody image, List items) {
		this.task = task;
		this.text = text;
		this.image = image;
		this.items = items;
		// Read at construction, as the task's loop reuses these ChatView fields for each following
		// message.
		this.message = task.chatView.lastMessage;
		this.cancelled = task.chatView.cancelled;
	}

	@Override
	public void onSuccess(JSONObject _response) {
		String response = _response.toString();
		User user1 = JsonUtils.fromJson(response, User.class);
		ContentValues values = new ContentValues();
		values.put("avatar", user1.getHeadPic());
		values.put("nick", user1.getUserName());
		task.chatView.userCache.updateUser(user1.getUserCode(), values);
		MessageItem item = new MessageItem(2,
				user1.getUserName(),
				message.getMsgTime(), text,
				user1.getHeadPic(), cancelled,
				0, 0);
		item.setMsgId(message.getMsgId());
		item.setRemoteUrl(image.getRemoteUrl());
		if (ChatActivity.chatType == 2) {
			item.setTo(ChatActivity.myCircleId);
			item.setFrom(message.getFrom());
		}
		items.add(item);
	}

	@Override
	public void onError(VolleyError error) {
		LogUtils.log("error-------", error.toString());
	}
}

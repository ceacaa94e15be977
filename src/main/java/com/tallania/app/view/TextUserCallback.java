/*
 * Finishes a text item for a message whose sender lacked a cached nick or avatar, once the user
 * lookup from LoadMessagesTask succeeds. The reply becomes a User whose head picture and name
 * refresh the user cache and label the item. The item also uses the message and cancelled flag
 * captured at construction and is appended to the shared list. Errors add nothing.
 */
package com.tallania.app.view;

import android.content.ContentValues;

import com.android.volley.VolleyError;
import com.easemob.chat.EMMessage;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

class TextUserCallback implements JsonResponseListener {
	final LoadMessagesTask task;
	final String text;
	final List items;
	final EMMessage message;
	final boolean cancelled;

	TextUserCallback(LoadMessagesTask task, String text, List items) {
		this.task = task;
		this.text = text;
		this.items = items;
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
		// The text is trimmed as in LoadMessagesTask, keeping index 5 up to the last character: a
		// 9-character string keeps indices 5 to 7.
		MessageItem item = new MessageItem(1,
				user1.getUserName(),
				message.getMsgTime(), text.substring(5,
						text.length() - 1),
				user1.getHeadPic(), cancelled,
				0, 0);
		item.setMsgId(message.getMsgId());
		if (ChatActivity.chatType == 2) {
			item.setTo(ChatActivity.myCircleId);
			item.setFrom(message.getFrom());
		}
		items.add(item);
	}

	@Override
	public void onError(VolleyError error) {
	}
}

/*
 * Turns every stored message of the current conversation into a chat list item on a worker thread
 * and gives the list to the chat adapter on the UI thread. Text, voice and image messages are
 * handled; other types are skipped. Sent voice and image items use ChatView's own name and avatar.
 * Text and received items need a user-cache entry with both nick and avatar; otherwise an HTTP
 * user lookup starts, and its callback appends the item to the same list later.
 * chatView.lastMessage, senderUser and cancelled serve as loop scratch, which each callback copies
 * when built.
 */
package com.tallania.app.view;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.im.helper.ImagePathHelper;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

// 加载会话中的全部聊天消息
class LoadMessagesTask extends AsyncTask<Void, Void, List<MessageItem>> {

	final ChatView chatView;

	LoadMessagesTask(ChatView chatView) {
		this.chatView = chatView;
	}

	@Override
	protected List<MessageItem> doInBackground(Void... params) {
		return loadMessages(params);
	}

	@Override
	protected void onPostExecute(List<MessageItem> result) {
		showMessages(result);
	}

	/**
	 * Items keep the order returned by getAllMessages, except those waiting on a lookup, which
	 * join the list whenever their callback adds them.
	 */
	protected List<MessageItem> loadMessages(Void... params) {
		List<EMMessage> historyMessages = chatView.conversation.getAllMessages();
		List<MessageItem> items = new ArrayList<MessageItem>();
		for (int i = 0, size = historyMessages.size(); i < size; i++) {
			chatView.lastMessage = historyMessages.get(i);
			chatView.senderUser = chatView.userCache
					.getUser(chatView.lastMessage.getFrom());
			// True for received messages and false for sent ones; it is passed to every
			// MessageItem as is.
			chatView.cancelled = chatView.lastMessage.direct != Direct.SEND;
			switch (chatView.lastMessage.getType()) {
			case TXT: {
				// The item text is this string from index 5 up to but not including its last
				// character: a 12-character string keeps the six at indices 5 to 10, and one under
				// 6 characters throws.
				String Str = chatView.lastMessage.getBody().toString();
				LogUtils.log("Str---------", Str);
				// A null entry, or one lacking a nick or an avatar, sends the message down the
				// lookup path instead.
				if (chatView.senderUser != null
						&& !TextUtils.isEmpty(chatView.senderUser.getNick())
						&& !TextUtils.isEmpty(chatView.senderUser.getAvatar())) {
					MessageItem item = new MessageItem(
							1,
							TextUtils.isEmpty(chatView.senderUser.getMarkName()) ? chatView.senderUser
									.getNick() : chatView.senderUser
									.getMarkName(),
							chatView.lastMessage.getMsgTime(),
							Str.substring(5, Str.length() - 1),
							chatView.senderUser.getAvatar(),
							chatView.cancelled, 0,
							0);
					item.setMsgId(chatView.lastMessage.getMsgId());
					// When ChatActivity.chatType is 2, the item's to is set to myCircleId and its
					// from to the sender id; otherwise neither is set here.
					if (ChatActivity.chatType == 2) {
						item.setTo(ChatActivity.myCircleId);
						item.setFrom(chatView.lastMessage.getFrom());
					}
					items.add(item);
				} else {
					// The callback is handed the untrimmed body string and trims it itself.
					HttpUtils2.get(
							"http://www.app.example/api/app/home/GetIM_UserInfoByUserCode?UserCode="
									+ chatView.lastMessage.getFrom(),
							new TextUserCallback(this, Str, items));
				}
				break;
			}
			case VOICE: {
				VoiceMessageBody voiceBody = (VoiceMessageBody) chatView.lastMessage
						.getBody();
				// Sent clips never need a lookup; the last constructor argument is the clip length
				// from the voice body.
				if (chatView.lastMessage.direct == Direct.SEND) {
					MessageItem item = new MessageItem(
							4,
							chatView.myUserName,
							chatView.lastMessage.getMsgTime(),
							voiceBody.getLocalUrl(), chatView.myHeaderPic,
							chatView.cancelled, 0,
							voiceBody.getLength());
					item.setMsgId(chatView.lastMessage.getMsgId());
					if (ChatActivity.chatType == 2) {
						item.setTo(ChatActivity.myCircleId);
						item.setFrom(chatView.lastMessage.getFrom());
					}
					items.add(item);
				} else {
					LogUtils.log("emMessage.getFrom()----",
							chatView.lastMessage.getFrom());
					if (chatView.senderUser != null
							&& !TextUtils.isEmpty(chatView.senderUser.getNick())
							&& !TextUtils.isEmpty(chatView.senderUser.getAvatar())) {
						MessageItem item = new MessageItem(
								4,
								TextUtils.isEmpty(chatView.senderUser.getMarkName()) ? chatView.senderUser
										.getNick() : chatView.senderUser
										.getMarkName(),
								chatView.lastMessage.getMsgTime(),
								voiceBody.getLocalUrl(),
								chatView.senderUser.getAvatar(),
								chatView.cancelled,
								0,
								voiceBody.getLength());
						item.setMsgId(chatView.lastMessage.getMsgId());
						if (ChatActivity.chatType == 2) {
							item.setTo(ChatActivity.myCircleId);
							item.setFrom(chatView.lastMessage.getFrom());
						}
						items.add(item);
					} else {
						HttpUtils2.get(
								"http://www.app.example/api/app/home/GetIM_UserInfoByUserCode?UserCode="
										+ chatView.lastMessage.getFrom(),
								new VoiceUserCallback(this, voiceBody, items));

					}

				}
				break;
			}
			case IMAGE: {
				ImageMessageBody imageMessageBody = (ImageMessageBody) chatView.lastMessage
						.getBody();
				String path;
				// A local URL containing .jpg or .png anywhere is shown directly, so a.png.part
				// qualifies too; other values are mapped through ImagePathHelper.getImagePath.
				// Both branches below use this path and also store the remote URL.
				if (imageMessageBody.getLocalUrl().contains(".jpg")
						|| imageMessageBody.getLocalUrl().contains(".png")) {
					path = imageMessageBody.getLocalUrl();
				} else {
					path = ImagePathHelper.getImagePath(imageMessageBody.getLocalUrl());
				}
				if (chatView.lastMessage.direct == Direct.SEND) {
					MessageItem item = new MessageItem(
							2,
							chatView.myUserName,
							chatView.lastMessage.getMsgTime(), path,
							chatView.myHeaderPic,
							chatView.cancelled,
							0,
							0);
					item.setMsgId(chatView.lastMessage.getMsgId());
					item.setRemoteUrl(imageMessageBody.getRemoteUrl());
					if (ChatActivity.chatType == 2) {
						item.setTo(ChatActivity.myCircleId);
						item.setFrom(chatView.lastMessage.getFrom());
					}
					items.add(item);
				} else {
					if (chatView.senderUser != null
							&& !TextUtils.isEmpty(chatView.senderUser.getNick())
							&& !TextUtils.isEmpty(chatView.senderUser
									.getAvatar())) {
						MessageItem item = new MessageItem(
								2,
								TextUtils
										.isEmpty(chatView.senderUser
												.getMarkName()) ? chatView.senderUser
										.getNick()
										: chatView.senderUser.getMarkName(),
								chatView.lastMessage.getMsgTime(), path,
								chatView.senderUser.getAvatar(),
								chatView.cancelled,
								0,
								0);
						item.setMsgId(chatView.lastMessage.getMsgId());
						item.setRemoteUrl(imageMessageBody.getRemoteUrl());
						if (ChatActivity.chatType == 2) {
							item.setTo(ChatActivity.myCircleId);
							item.setFrom(chatView.lastMessage.getFrom());
						}
						items.add(item);
					} else {
						// The resolved path, not the raw local URL, travels to the callback as its
						// text.
						HttpUtils2.get(
								"http://www.app.example/api/app/home/GetIM_UserInfoByUserCode?UserCode="
										+ chatView.lastMessage.getFrom(),
								new ImageUserCallback(this, path,
										imageMessageBody, items));
					}
				}
				break;
			}
			default:
				break;
			}
		}
		return items;
	}

	/**
	 * Runs on the UI thread with the list built so far; lookups still pending add to this same
	 * list object.
	 */
	protected void showMessages(List<MessageItem> result) {
		chatView.chatAdapter.setMessages(result);
	}

}

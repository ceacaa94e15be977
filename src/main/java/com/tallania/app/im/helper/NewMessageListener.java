/*
 * Reacts to each new chat message from the SDK by showing a notification keyed by conversation and
 * broadcasting that the message lists changed; other event types are ignored.
 */
package com.tallania.app.im.helper;

import android.content.Intent;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.view.NotificationHelper;

/**
 * 收到新消息：通知栏提醒（正在与对方聊天时不提醒），并通知会话列表刷新
 */
class NewMessageListener implements EMEventListener {

	final ImHelper helper;

	NewMessageListener(ImHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
			case EventNewMessage:
				// The event data is cast to EMMessage, which is the payload of a new-message
				// event.
				EMMessage message = (EMMessage) event.getData();
				// 圈子消息以圈子（群组）id 区分会话
				String target = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
				NotificationHelper.showNewMessageNotification(target);
				BroadcastManager.getInstance().sendBroadcast(new Intent("action_new_messages_changed"));
				break;
			default:
				break;
		}
	}
}

/*
 * Keeps one shared instance that connects the chat SDK to the app: init creates the three
 * listeners and, when the app is already logged in, registers them through refresh. refresh and
 * reset register and unregister those same listeners, guarded by the listening flag so repeated
 * calls do nothing extra. Contacts go to the local EaseUserDao cache and invite messages to
 * CircleMessageDao, both built from the Context stored in init, so init must run before any of
 * them. The package-private methods persist invite and friendship changes, raise notifications and
 * broadcast list changes.
 */
package com.tallania.app.im.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.application.mApplication;
import com.tallania.app.database.CircleMessageDao;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.view.NotificationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 即时通讯（环信）会话：登录后接收新消息和好友/圈子通知，联系人缓存，会话列表，退出登录
 */
public class ImHelper {

	private static ImHelper instance;

	private Context appContext;
	/** 当前登录用户的昵称 */
	private String currentUserNick;
	/**
	 * True while the three listeners are registered; stops refresh from registering twice and
	 * reset from unregistering what was never added.
	 */
	private boolean listening;

	private NewMessageListener messageListener;
	private ContactChangeListener contactListener;
	private CircleChangeListener circleListener;

	public static synchronized ImHelper getInstance() {
		if (instance == null) {
			instance = new ImHelper();
		}
		return instance;
	}

	/**
	 * 应用启动时调用；用户已登录（自动登录）时开始接收即时通讯事件
	 */
	public void init(Context context) {
		appContext = context;
		// Listeners are built once per init and kept, so reset can remove the same instances that
		// refresh added.
		messageListener = new NewMessageListener(this);
		contactListener = new ContactChangeListener(this);
		circleListener = new CircleChangeListener(this);
		if (mApplication.getInstance().isLoggedIn()) {
			refresh();
		}
	}

	/**
	 * 记录当前登录的用户
	 */
	public void loadUser(String nick) {
		currentUserNick = nick;
	}

	/**
	 * 登录成功后开始接收新消息和好友/圈子通知
	 */
	public synchronized void refresh() {
		if (listening) {
			return;
		}
		EMChatManager.getInstance().registerEventListener(messageListener);
		EMContactManager.getInstance().setContactListener(contactListener);
		EMGroupManager.getInstance().addGroupChangeListener(circleListener);
		listening = true;
	}

	/**
	 * 结束上一个用户的会话：不再接收通知，清除当前用户
	 */
	public synchronized void reset() {
		if (listening) {
			EMChatManager.getInstance().unregisterEventListener(messageListener);
			EMContactManager.getInstance().setContactListener(null);
			EMGroupManager.getInstance().removeGroupChangeListener(circleListener);
			listening = false;
		}
		currentUserNick = null;
	}

	/**
	 * 退出即时通讯登录
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// Listeners are removed before the SDK logout, so no events for the old user reach the app
		// while it logs out.
		reset();
		EMChatManager.getInstance().logout(unbindDeviceToken, callback);
	}

	/**
	 * 保存好友到本地联系人缓存
	 */
	public void saveContact(EaseUser user) {
		new EaseUserDao(appContext).saveUser(user);
	}

	/**
	 * 本地缓存的好友列表
	 */
	public ArrayList<EaseUser> getContactList() {
		return new EaseUserDao(appContext).getContactList();
	}

	/**
	 * 有消息的会话，最近的在前
	 */
	public List<EMConversation> loadConversationList() {
		List<EMConversation> conversations = new ArrayList<EMConversation>();
		// Conversations with no last message are left out, both to hide empty chats and because
		// the comparator reads each last message time.
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new ConversationTimeComparator());
		return conversations;
	}

	/**
	 * 保存一条好友/圈子的邀请或申请消息，并通知“新朋友”和会话列表
	 */
	void saveInviteMessage(String from, String reason, String groupId, String groupName, InviteMessage.InviteMesageStatus status) {
		InviteMessage message = new InviteMessage();
		message.setFrom(from);
		message.setReason(reason);
		message.setGroupId(groupId);
		message.setGroupName(groupName);
		message.setStatus(status);
		message.setTime(System.currentTimeMillis());
		new CircleMessageDao(appContext).saveMessage(message);
		// Group invites notify under the group id; friend requests notify under the sender.
		NotificationHelper.showNewMessageNotification(groupId != null ? groupId : from);
		// Same action that NewMessageListener sends, so lists listening for new messages refresh
		// here too.
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_new_messages_changed"));
	}

	/**
	 * 修改联系人缓存中的好友状态（"1" 好友，"0" 非好友）
	 */
	void updateFriendship(String username, String isFriends) {
		ContentValues values = new ContentValues();
		values.put("isFriends", isFriends);
		new EaseUserDao(appContext).updateUser(username, values);
	}

	/**
	 * 对方删除了好友：删除联系人缓存和与他的会话
	 */
	void removeContact(String username) {
		new EaseUserDao(appContext).deleteUser(username);
		EMChatManager.getInstance().deleteConversation(username);
	}

}

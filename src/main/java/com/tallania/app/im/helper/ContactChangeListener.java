/*
 * Handles the chat SDK's contact events. Additions and agreements mark users as friends with "1".
 * Deletions remove contacts. Invitations, agreements and refusals are saved as invite messages.
 * Each handler that changes the contact cache broadcasts "action_contact_changed".
 */
package com.tallania.app.im.helper;

import android.content.Intent;

import com.easemob.chat.EMContactListener;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;
import com.tallania.app.im.broadcast.BroadcastManager;

import java.util.List;

/**
 * 好友变化：好友请求及其结果存为“新朋友”消息，好友增删更新联系人缓存
 */
class ContactChangeListener implements EMContactListener {

	final ImHelper helper;

	ContactChangeListener(ImHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onContactAdded(List<String> usernameList) {
		// Each added user is marked a friend before the single broadcast, so receivers see the
		// whole batch.
		for (String username : usernameList) {
			helper.updateFriendship(username, "1");
		}
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
	}

	@Override
	public void onContactDeleted(List<String> usernameList) {
		for (String username : usernameList) {
			helper.removeContact(username);
		}
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
		// Deletion also sends "action_new_messages_changed", which no other handler here does.
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_new_messages_changed"));
	}

	@Override
	public void onContactInvited(String username, String reason) {
		helper.saveInviteMessage(username, reason, null, null, InviteMesageStatus.BEINVITEED);
	}

	@Override
	public void onContactAgreed(String username) {
		// The friendship is updated before the BEAGREED message is saved and the change is
		// broadcast.
		helper.updateFriendship(username, "1");
		helper.saveInviteMessage(username, null, null, null, InviteMesageStatus.BEAGREED);
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
	}

	@Override
	public void onContactRefused(String username) {
		helper.saveInviteMessage(username, null, null, null, InviteMesageStatus.BEREFUSED);
	}
}

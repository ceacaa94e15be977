/*
 * Turns the chat SDK's group events into stored invite messages, through
 * ImHelper.saveInviteMessage, and "action_group_changed" local broadcasts. Received invitations,
 * accepted invitations and destroyed groups do both. Received applications and declined
 * invitations only save a message. Accepted applications and user removal only broadcast. Declined
 * applications do nothing.
 */
package com.tallania.app.im.helper;

import android.content.Intent;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.GroupChangeListener;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;
import com.tallania.app.im.broadcast.BroadcastManager;

/**
 * 圈子（群组）变化：邀请、入圈申请及其结果、解散存为“新朋友”消息，并通知圈子列表刷新
 */
class CircleChangeListener implements GroupChangeListener {

	final ImHelper helper;

	CircleChangeListener(ImHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
		helper.saveInviteMessage(inviter, reason, groupId, groupName, InviteMesageStatus.GROUPINVITATION);
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
	}

	@Override
	public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
		// Saves the application under BEAPPLYED without broadcasting, so circle lists are not
		// refreshed for it.
		helper.saveInviteMessage(applyer, reason, groupId, groupName, InviteMesageStatus.BEAPPLYED);
	}

	@Override
	public void onApplicationAccept(String groupId, String groupName, String accepter) {
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
	}

	@Override
	public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
	}

	@Override
	public void onInvitationAccpted(String groupId, String inviter, String reason) {
		// This callback carries no group name, so it is read from the group manager's copy of the
		// group.
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		helper.saveInviteMessage(inviter, reason, groupId, group.getGroupName(), InviteMesageStatus.GROUPINVITATION_ACCEPTED);
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
	}

	@Override
	public void onInvitationDeclined(String groupId, String invitee, String reason) {
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		// Uses the same lookup as the accepted case, but no broadcast follows.
		helper.saveInviteMessage(invitee, reason, groupId, group.getGroupName(), InviteMesageStatus.GROUPINVITATION_DECLINED);
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		// A destroyed group has no user or reason, so both are passed as null.
		helper.saveInviteMessage(null, null, groupId, groupName, InviteMesageStatus.DESTROYED);
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
	}
}

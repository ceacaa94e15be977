/*
 * Tables that turn enum ordinals into fixed small numbers for EMMessage.Type, EMConversationType
 * and InviteMesageStatus. Each array is sized to its enum's current number of values and filled
 * once in the static initializer. Indexing a table with a constant's ordinal() gives the same
 * number wherever the constant is declared, e.g. VOICE always yields 2. Entries that are never
 * assigned stay 0, which matches no listed number.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.tallania.app.im.bean.InviteMessage;

class SwitchMapHolder {

	/**
	 * Message types map as TXT 1, VOICE 2 and IMAGE 3, and every other type maps to 0.
	 */
	static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
	static final int[] $SwitchMap$com$easemob$chat$EMConversation$EMConversationType;
	static final int[] $SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus;

	static {
		// Each assignment has its own try block, so a missing constant (NoSuchFieldError) leaves
		// only that entry at 0 while the rest still load.
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.VOICE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// This array is created before its try blocks, since they write into it.
		$SwitchMap$com$easemob$chat$EMConversation$EMConversationType = new int[EMConversation.EMConversationType.values().length];
		try {
			$SwitchMap$com$easemob$chat$EMConversation$EMConversationType[EMConversation.EMConversationType.Chat.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$easemob$chat$EMConversation$EMConversationType[EMConversation.EMConversationType.GroupChat.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Statuses are numbered in the order listed below, from BEINVITEED as 1 to DESTROYED as
		// 10.
		$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus = new int[InviteMessage.InviteMesageStatus.values().length];
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.BEINVITEED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.BEREFUSED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.BEAGREED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.BEAPPLYED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.AGREED.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.REFUSED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.GROUPINVITATION.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$yjjy$app$im$bean$InviteMessage$InviteMesageStatus[InviteMessage.InviteMesageStatus.DESTROYED.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
	}
}

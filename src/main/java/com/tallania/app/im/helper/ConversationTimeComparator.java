/*
 * Orders conversations by last message time, newest first, for Collections.sort; both must have a
 * last message, which loadConversationList ensures by filtering.
 */
package com.tallania.app.im.helper;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 按最后一条消息的时间排序会话，最近的在前
 */
class ConversationTimeComparator implements Comparator<EMConversation> {

	@Override
	public int compare(EMConversation lhs, EMConversation rhs) {
		long lhsTime = lhs.getLastMessage().getMsgTime();
		long rhsTime = rhs.getLastMessage().getMsgTime();
		if (lhsTime == rhsTime) {
			return 0;
		}
		return lhsTime > rhsTime ? -1 : 1;
	}
}

/*
 * Reacts to a row's unread-badge gesture: the count hides while the badge is shown, the
 * conversation is marked read on dismiss, and the count returns on release.
 */
package com.tallania.app.adpater;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.tallania.app.bean.CircleInfo;
import com.tallania.app.view.TipsListener;

class ConversationBadgeListener implements TipsListener {
	final CircleInfoAdapter adapter;
	final CircleInfoViewHolder holder;
	final CircleInfo circleInfo;

	ConversationBadgeListener(CircleInfoAdapter circleinfoadapter,
			CircleInfoViewHolder circleinfoviewholder, CircleInfo circleinfo) {
		adapter = circleinfoadapter;
		holder = circleinfoviewholder;
		circleInfo = circleinfo;
	}

	public void onShown() {
		holder.countView.setVisibility(View.INVISIBLE);
		// Stops the parent list from intercepting touches during the gesture.
		adapter.parentView.requestDisallowInterceptTouchEvent(true);
	}

	public void onDismissed() {
		// Info type 1 uses the sender code as conversation id; other types use the recipient.
		EMConversation conversation = EMChatManager.getInstance()
				.getConversation(
						circleInfo.getInfoType() == 1 ? circleInfo
								.getFromUserCode() : circleInfo.getToWho());
		conversation.markAllMessagesAsRead();
	}

	public void onReleased() {
		holder.countView.setVisibility(View.VISIBLE);
	}
}

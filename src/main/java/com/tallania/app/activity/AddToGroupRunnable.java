/*
 * Approves a group join request on a worker thread. It adds the requesting user, through the chat
 * SDK, to the group named in the clicked message, then posts the success or failure runnable to
 * the UI thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;
import com.tallania.app.dialog.LoadingDialog;

class AddToGroupRunnable implements Runnable{

	final AgreeInviteClickListener clickListener;
	final LoadingDialog dialog;
	
	AddToGroupRunnable(AgreeInviteClickListener clickListener, LoadingDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		try {
			// The SDK call takes an array of user codes; here the array holds only the one
			// requester.
			String[] usernames = {clickListener.adapter.activity.messages.get(clickListener.position).getUserCode()};
			EMGroupManager.getInstance().addUsersToGroup(clickListener.adapter.activity.messages.get(clickListener.position).getGroupId(), usernames);
			clickListener.adapter.activity.runOnUiThread(new AddToGroupSuccessRunnable(this));
		} catch (final Exception e) {
			clickListener.adapter.activity.runOnUiThread(new AddToGroupFailureRunnable(this, e));
		}
	}
}

/*
 * Runs on the UI thread after a successful accept. It closes the dialog, caches the inviter as a
 * friend, saves the agreed status for the row, broadcasts a contact change and shows a success
 * toast.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.widget.Toast;

import com.tallania.app.R;
import com.tallania.app.database.CacheManager;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;
import com.tallania.app.im.broadcast.BroadcastManager;

class AcceptInviteSuccessRunnable implements Runnable {
	
	final AcceptInviteRunnable task;
	
	AcceptInviteSuccessRunnable(AcceptInviteRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		// 保存新好友
		EaseUser user = new EaseUser(
				task.clickListener.adapter.activity.messages
						.get(task.clickListener.position).getUserCode());
		user
		.setNick(task.clickListener.adapter.activity.messages.get(
				task.clickListener.position).getNick());
		user
		.setAvatar(task.clickListener.adapter.activity.messages
				.get(task.clickListener.position).getHead_id());
		// Friendship is stored as the string "1"; DeleteContactSuccessRunnable writes "0" under
		// isFriends.
		user.setIsFriends("1");
		CacheManager.getInstance().saveUser(user);
		// Saves BEAGREED for the row through the adapter, passed as its enum ordinal.
		task.clickListener.adapter
		.updateStatus(task.clickListener.position,
				InviteMesageStatus.BEAGREED.ordinal());
		// 刷新联系人
		BroadcastManager.getInstance().sendBroadcast(
				new Intent("action_contact_changed"));
		String s1 = task.clickListener.adapter.activity.getResources()
		.getString(R.string.send_successful);
		// The duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(
				task.clickListener.adapter.activity.getApplicationContext(),
				s1, 0).show();
	}
}

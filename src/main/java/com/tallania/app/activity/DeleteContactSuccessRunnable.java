/*
 * UI-thread success step of DeleteContactTask. It clears the friend flag and removes the user from
 * the local cache, deletes the chat conversation and broadcasts the contact change. It then closes
 * the dialog, shows a toast and finishes with RESULT_OK.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.tallania.app.R;
import com.tallania.app.database.CacheManager;
import com.tallania.app.im.broadcast.BroadcastManager;

class DeleteContactSuccessRunnable implements Runnable{

	final DeleteContactTask task;
	
	DeleteContactSuccessRunnable(DeleteContactTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		// 更新好友状态，删除会话，广播更新好友列表
		ContentValues userValues = new ContentValues();
		// Writes "0" under isFriends, the same key that is "1" for a friend saved by
		// AcceptInviteSuccessRunnable.
		userValues.put("isFriends", "0");
		CacheManager.getInstance().updateUser(task.clickListener.activity.userCode,
				userValues);
		CacheManager.getInstance().deleteUser(
				task.clickListener.activity.user.getUserCode());
		EMChatManager.getInstance().deleteConversation(
				task.clickListener.activity.user.getUserCode());
		
		// notify change
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
		task.dialog.dismiss();
		String str1 = task.clickListener.activity.getResources()
				.getString(R.string.Delete_success);
		Toast.makeText(task.clickListener.activity.getApplicationContext(),
				str1, Toast.LENGTH_SHORT).show();
		// The result is set before finish() so that the calling activity receives RESULT_OK.
		task.clickListener.activity.setResult(Activity.RESULT_OK);
		task.clickListener.activity.finish();
	}
}

/*
 * Loads friend-invitation records from the local message store off the UI thread and turns each
 * one into a MessageFriends row. Back on the UI thread, it replaces the activity's message list
 * and refreshes its adapter.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;

import com.tallania.app.database.CircleMessageDao;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.im.bean.MessageFriends;

import java.util.ArrayList;
import java.util.List;

final class LoadInvitationsTask extends AsyncTask<Void, Void, Void> {
	
	final CircleMessageNewFriendActivity activity;
	/**
	 * Filled only in doInBackground and read only afterwards in onPostExecute, so the two threads
	 * never use this list at the same time.
	 */
	final ArrayList<MessageFriends> loaded = new ArrayList<MessageFriends>();
	
	LoadInvitationsTask(CircleMessageNewFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		CircleMessageDao dao = new CircleMessageDao(activity);
		dao.setFilter(0);
		List<InviteMessage> msgList = dao.getMessages();
		int size = msgList.size();
		for (int i = 0; i < size; i++) {
			MessageFriends friends = new MessageFriends();
			InviteMessage message = msgList.get(i);
			friends.setUserCode(message.getFrom());
			friends.setTime_samp(message.getTime());
			friends.setAgreedAdd(message.getStatus());
			friends.setMessage(message.getReason());
			friends.setHead_id(message.getHeadPic());
			friends.setNick(message.getNickName());
			// A missing group name or id becomes "", so later readers of the row never get null
			// for these two fields.
			friends.setGroupName(message.getGroupName()!= null ? message.getGroupName() : "");
			friends.setGroupId(message.getGroupId()!= null ? message.getGroupId() : "");
			loaded.add(friends);
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		refreshAdapter(result);
	}
	
	protected void refreshAdapter(Void v) {
		// The list is cleared and refilled in place, so the adapter keeps using the same list
		// object.
		activity.messages.clear();
		activity.messages.addAll(loaded);
		activity.adapter.notifyDataSetChanged();
	}
}

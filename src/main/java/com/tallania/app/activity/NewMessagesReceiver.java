/*
 * Broadcast receiver that starts a new LoadInvitationsTask for the activity when the action is
 * action_new_messages_changed. Any other action returns without doing anything.
 */
package com.tallania.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewMessagesReceiver extends BroadcastReceiver
{
	NewMessagesReceiver(CircleMessageNewFriendActivity circleMessageNewFriendActivity)
	{
		this.activity = circleMessageNewFriendActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		switch ((action))
		{
		default:
		return;
		
		case "action_new_messages_changed" :
		// A fresh task is built for each broadcast, because an AsyncTask instance can be executed
		// only once.
		LoadInvitationsTask localLoadInvitationsTask = new LoadInvitationsTask(activity);
		Void[] arrayOfVoid = new Void[0];
		localLoadInvitationsTask.execute(arrayOfVoid);		
		}
		return;
	}

  	final CircleMessageNewFriendActivity activity;
}

/*
 * Background step that parses the user JSON, stores avatar and nickname for the message sender,
 * and puts the username in front of the info's last text. It then asks the UI thread to refresh
 * the list.
 */
package com.tallania.app.activity;

import android.content.ContentValues;

import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonUtils;

import org.json.JSONObject;

class UserInfoSaveTask implements Runnable {

	final InviteMessageCallback parent;

	final JSONObject response;

	UserInfoSaveTask(InviteMessageCallback parent, JSONObject response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		User user = JsonUtils.fromJson(response.toString(), User.class);
		// A null parse result skips every step, including the refresh.
		if (user != null) {
			ContentValues values = new ContentValues();
			values.put("avatar", user.getHeadPic());
			values.put("nick", user.getUserName());
			parent.activity.contactManager.updateUser(parent.message.getFrom(), values);
			// For example, the name "Ann" and the last info " joined" give "Ann joined".
			parent.info.setLastInfo(user.getUserName().concat(parent.info.getLastInfo()));
			parent.activity.runOnUiThread(new NotifyAdapterRunnable(this));
		}
	}


}

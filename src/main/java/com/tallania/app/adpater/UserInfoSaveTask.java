/*
 * Runs off the UI thread. It parses the reply into a User and writes the head picture and user
 * name as avatar and nick for the message sender through EaseUserDao. It then posts
 * UserUiUpdateTask to the UI thread. Nothing happens when parsing yields null.
 */
package com.tallania.app.adpater;

import android.content.ContentValues;

import com.tallania.app.activity.BaseActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.User;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.utils.JsonUtils;

import org.json.JSONObject;

class UserInfoSaveTask implements Runnable {
	final UserInfoCallback owner;
	final JSONObject json;
	
	UserInfoSaveTask (UserInfoCallback owner, JSONObject json)
	{
		this.owner = owner;
		this.json = json;
	}
	
	@Override
	public void run() {
		User item = JsonUtils.fromJson(json.toString(), User.class);
		if (item != null)
		{
			EaseUserDao easUser = new EaseUserDao(mApplication.getInstance());
			ContentValues values = new ContentValues();
			values.put("avatar", item.getHeadPic());
			values.put("nick", item.getUserName());
			easUser.updateUser(owner.item.getFrom(), values);
			((BaseActivity)owner.adapter.context).runOnUiThread(new UserUiUpdateTask(this, item));
		}
	}
}

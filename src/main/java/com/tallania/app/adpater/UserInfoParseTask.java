/*
 * Parses a user JSON response on a worker thread, writes the avatar and name into the local
 * contact row for the item's recipient, updates the item's image and posts a UI refresh. The
 * adapter context must be a BaseActivity for that post.
 */
package com.tallania.app.adpater;

import android.content.ContentValues;

import com.tallania.app.activity.BaseActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.User;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.utils.JsonUtils;

import org.json.JSONObject;

class UserInfoParseTask implements Runnable{
	final UserInfoResponseListener parent;
	final JSONObject json;

	UserInfoParseTask(UserInfoResponseListener userinforesponselistener, JSONObject jsonobject) {
		parent = userinforesponselistener;
		json = jsonobject;
	}

	public void run() {
		User user = JsonUtils.fromJson(json.toString(), User.class);
		// A null parse result leaves the database, item and views unchanged.
		if (user != null) {
			EaseUserDao userDao = new EaseUserDao(mApplication.getInstance());
			ContentValues values = new ContentValues();
			values.put("avatar", user.getHeadPic());
			values.put("nick", user.getUserName());
			userDao.updateUser(parent.circleInfo.getToWho(), values);
			parent.circleInfo.setImage(user.getHeadPic());
			((BaseActivity) parent.adapter.context)
					.runOnUiThread(new UserInfoUiUpdater(this,user));
		}
	}
}

/*
 * Handles the server reply to renaming a friend's remark. On success it logs the response, writes
 * the new name into the stored user row for friendId, and returns it to the caller as markName
 * before finishing. On error it shows a toast.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class RemarkFriendCallback implements JsonResponseListener {

	final CircleFriendRemarkActivity activity;

	RemarkFriendCallback(CircleFriendRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtils.log("updateFriend-------", response.toString());
		EaseUserDao userDao = new EaseUserDao(activity);
		// Only the markName column is put into the values, so the update leaves the other stored
		// user fields unchanged.
		ContentValues values = new ContentValues();
		values.put("markName", activity.nameEdit.getText().toString());
		userDao.updateUser(activity.friendId, values);
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("markName", activity.nameEdit.getText().toString()));
		activity.finish();
	}

	@Override
	public void onError(VolleyError error) {
		// With a connection the error is shown as a timeout, centred; without one a no-network
		// message appears at the bottom.
		if (NetworkUtils.isNetworkAvailable(activity))
			ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 100, activity);
		else
			ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.BOTTOM, 0, 100, activity);
	}

}

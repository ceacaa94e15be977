/*
 * Handles the server reply after a remark name is set for the viewed user. A non-empty remark in
 * the reply's obj field is shown, stored as markName in the user store and broadcast as a contact
 * change. Otherwise the plain user name is shown.
 */
package com.tallania.app.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RemarkNameListener implements JsonResponseListener{
	final CirclePersonDataActivity activity;
	
	RemarkNameListener(CirclePersonDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		LogUtils.log("response-----", response.toString());
		// If obj is missing, getString throws, nickName stays null and the else branch shows the
		// user name.
		String nickName = null;
		try {
			nickName = response.getString("obj");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(nickName)) {
			activity.remarkView.setText(nickName);
			ContentValues values = new ContentValues();
			values.put("markName", nickName);
			activity.userInfoStore.updateUser(activity.userCode, values);
			//Notice to contacts change
			BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
		} else {
			activity.remarkView.setText(activity.user.getUserName());
		}
	}
	@Override
	public void onError(VolleyError error) {
		LogUtils.log("error-----", error.toString());
	}
}

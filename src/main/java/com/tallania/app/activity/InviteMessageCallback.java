/*
 * Response handler for a user lookup tied to an invite message. On success it hands the JSON to a
 * new thread that stores the user and updates the message's info. Errors do nothing, so the entry
 * keeps its old text.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.bean.CircleInfo;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.utils.JsonResponseListener;

import org.json.JSONObject;

class InviteMessageCallback implements JsonResponseListener {

	final CircleInfoActivity activity;
	final InviteMessage message;
	final CircleInfo info;

	InviteMessageCallback(CircleInfoActivity activity, InviteMessage message, CircleInfo info) {
		this.activity = activity;
		this.message = message;
		this.info = info;
	}

	@Override
	public void onSuccess(JSONObject response) {

		new Thread(new UserInfoSaveTask(this, response)).start();
	}

	@Override
	public void onError(VolleyError error) {

	}


}

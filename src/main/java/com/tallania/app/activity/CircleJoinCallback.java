/*
 * Listener for the membership post sent by the join-success step. Both outcomes only write the
 * response or error text to the log through LogUtils, so nothing on screen changes whatever the
 * server returns.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class CircleJoinCallback implements JsonResponseListener {

	/**
	 * Join-success step that created this listener.
	 */
	final JoinCircleSuccessRunnable runnable;

	CircleJoinCallback(JoinCircleSuccessRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtils.log("response--------", response.toString());
	}

	@Override
	public void onError(VolleyError error) {
		LogUtils.log("error--------", error.toString());
	}
}

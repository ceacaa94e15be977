/*
 * Handles the server's list of circles the viewed user has joined. It replaces the contents of the
 * activity's joinedCircles, shows the count and wires the join-circle row to a click listener. If
 * a failure arrives with no network response while the device is online, it requests the list
 * again.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class FriendListListener implements JsonArrayListener {
	
	final CirclePersonDataActivity activity;
	final String userCode;
	
	FriendListListener(CirclePersonDataActivity activity, String userCode) {
		this.activity = activity;
		this.userCode = userCode;
	}
	
	@Override
	public void onResponse(JSONArray response) {
		if (!activity.joinedCircles.isEmpty()) {
			activity.joinedCircles.clear();
		}
		// Gson decodes the array text using the type that CircleListTypeToken provides.
		ArrayList joinedCircles = new Gson().fromJson(response.toString(), new CircleListTypeToken(this).getType());
		activity.joinedCircles.addAll(joinedCircles);
		activity.joinedCountView.setText(String.valueOf(activity.joinedCircles.size()));
		activity.joinCircleLayout.setOnClickListener(new JoinCirclesClickListener(this));
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		if (!activity.loadingLayout.isShowingError()) {
			// A null networkResponse means no reply arrived. The retry is skipped while the
			// loading layout shows an error or when the device is offline.
			if (error.networkResponse == null && NetworkUtils.isNetworkAvailable(mApplication.getInstance())) {
				activity.loadJoinedCircles(userCode);
			}
		}
	}
}

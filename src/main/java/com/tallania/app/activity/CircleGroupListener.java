/*
 * Handles the reply to a circle lookup for a chat group. A reply without the text "message" is
 * parsed as a Circle, copied into the activity's circle and views, and saved through circleDao.
 * When no local circle existed, it also broadcasts a group change, loads the mark name and binds
 * the screen. A reply containing "message" falls back to loadCircleInfo for the same group, and a
 * network error shows the error state.
 */
package com.tallania.app.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.easemob.chat.EMGroup;
import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

class CircleGroupListener implements JsonResponseListener {
	final CircleDataCardActivity activity;
	final EMGroup group;
	CircleGroupListener(CircleDataCardActivity activity, EMGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// Set before parsing, so even a reply that takes the fallback counts as fetched.
		activity.circleFetched = true;
		
		// A substring test on the whole JSON text, so "message" anywhere, as a key or inside a
		// value, takes the fallback branch.
		if (!response.toString().contains("message"))
		{
			activity.myCircle = JsonUtils.fromJson(response.toString(), Circle.class);
			if (activity.myCircle != null) {
				activity.circle.setMyCircleId(activity.myCircle.getCircleCode());
				activity.circle.setCircleImage(StringEscapeUtils.unescapeJava(activity.myCircle.getCircleImage()));
				activity.circleIdView.setText(String.format(activity.getResources().getString(R.string.circle_id), activity.myCircle.getCircleCode()));
				
				if (activity.circle.getCircleImage() != null) {
					String circleImageUrl = "http://www.circle-app.example/".concat(activity.circle.getCircleImage());
					activity.circlePicView.setImageUrl(circleImageUrl, HttpUtils2.getImageLoader());
				}
				
				activity.circleDao.saveCircle(activity.myCircle);
				if (!activity.hasLocalCircle)
				{
					BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
					activity.loadMarkName();

					activity.loadingLayout.showContent();
					activity.bindCircle();
				}
			}
		}
		else
		{
			if (group != null)
			{
				activity.loadCircleInfo(group);
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.circleFetched = false;
		activity.loadingLayout.showError();
	}
}

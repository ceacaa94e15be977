/*
 * Handles the full circle-info reply. Success means the message field contains the localized
 * success string. On success, circleObj is parsed into a Circle, saved through circleDao, shown in
 * the id and picture views and copied into the activity's circle. With no local circle, it also
 * broadcasts a group change, shows the user name and binds the screen. Any other message, a
 * missing field or a network error shows the error state.
 */
package com.tallania.app.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

class CircleInfoListener implements JsonResponseListener {
	final CircleDataCardActivity activity;
	
	CircleInfoListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try
		{
			// getString throws JSONException when message is absent, and the catch below turns
			// that into the error state.
			if (response.getString("message")
					.contains(activity.getResources()
							.getString(R.string.success))) 
			{
				activity.myCircle = JsonUtils.fromJson(
						response.getString("circleObj"), Circle.class);

				if (activity.myCircle != null) {
					activity.circleDao
							.saveCircle(activity.myCircle);
					
					activity.circleIdView.setText(String.format(
									activity.getString(R.string.circle_id),
									activity.myCircle.getCircleCode()));

					activity.circle.setMyCircleId(activity.myCircle
							.getCircleCode());

					activity.circle
							.setCircleImage(StringEscapeUtils
									.unescapeJava(activity.myCircle
											.getCircleImage()));
					
					// The image path is appended to the fixed host only when present; a null path
					// leaves the picture view as it was.
					if (activity.circle.getCircleImage() != null) {
						activity.circlePicView
								.setImageUrl(
										"http://www.circle-app.example/"
												.concat(activity.circle
														.getCircleImage()),
										HttpUtils2.getImageLoader());
					}

					if (!activity.hasLocalCircle) {
						BroadcastManager.getInstance()
								.sendBroadcast(new Intent(
										"action_group_changed"));
						activity.myCardNameView.setText(activity.userName);
						
						activity.loadingLayout.showContent();
						activity.bindCircle();	
					}				
				}
			}
			else
			{
				activity.loadingLayout.showError();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			activity.loadingLayout.showError();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.loadingLayout.showError();
	}
}

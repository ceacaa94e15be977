/*
 * Shows the circle's mark name from the reply's obj field in the card name view and stores it
 * through circleDao; a missing field or a network error changes nothing.
 */
package com.tallania.app.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MarkNameListener implements JsonResponseListener {
	final CircleDataCardActivity activity;

	MarkNameListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			String markName = response.getString("obj");

			LogUtils.log("markName------", markName);

			// The literal text "null", in any letter case, is treated like an empty name and
			// leaves the view unchanged.
			if (!TextUtils.isEmpty(markName)
					&& !markName.equalsIgnoreCase("null")) {
				activity.myCardNameView.setText(markName);
				activity.circleDao.updateCircleMarkName(activity.circleId, markName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		
	}
}

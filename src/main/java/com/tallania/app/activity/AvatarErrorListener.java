/*
 * On a failed avatar request, decodes the bundled circle_bg drawable, keeps it and a new
 * CornerBitmapHelper on the activity, and shows a rounded copy in the activity's static background
 * view.
 */
package com.tallania.app.activity;

import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.CornerBitmapHelper;

class AvatarErrorListener implements Response.ErrorListener {
	final CircleDataCardActivity activity;

	AvatarErrorListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.circleBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.circle_bg);
		activity.cornerHelper = new CornerBitmapHelper(activity.circleBitmap);
		// Uses the same radius, 13, as the success path.
		CircleDataCardActivity.bgView.setImageBitmap(activity.cornerHelper
				.getRoundedBitmap(13));
	}
}

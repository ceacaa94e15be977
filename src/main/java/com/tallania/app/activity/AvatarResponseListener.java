/*
 * Takes the downloaded avatar bitmap, wraps it in a CornerBitmapHelper stored on the activity, and
 * shows its rounded version in the activity's static background view.
 */
package com.tallania.app.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.tallania.app.utils.CornerBitmapHelper;

class AvatarResponseListener implements Response.Listener {
	final CircleDataCardActivity activity;

	AvatarResponseListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The unchecked cast throws ClassCastException if the response is not a Bitmap.
		applyAvatar((Bitmap) response);
	}

	public void applyAvatar(Bitmap response) {
		activity.cornerHelper = new CornerBitmapHelper(response);
		CircleDataCardActivity.bgView.setImageBitmap(activity.cornerHelper
				.getRoundedBitmap(13));
	}
}

/*
 * Volley error fallback for the person page header. When the image request fails, it decodes the
 * bundled circle_bg drawable and stores it as the activity's avatar. It then shows the rounded
 * version through a new CornerBitmapHelper, using the same argument 13 as BlurBackgroundListener.
 */
package com.tallania.app.activity;

import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.CornerBitmapHelper;

class DefaultBackgroundErrorListener implements Response.ErrorListener {

	final CirclePersonDataActivity activity;

	DefaultBackgroundErrorListener(CirclePersonDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.avatar = BitmapFactory.decodeResource(activity.getResources(), R.drawable.circle_bg);
		activity.helper = new CornerBitmapHelper(activity.avatar);
		activity.titleBgImage.setImageBitmap(activity.helper.getRoundedBitmap(13));
	}
}

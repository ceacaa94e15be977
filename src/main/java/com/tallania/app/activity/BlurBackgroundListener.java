/*
 * Volley image listener for the person page header. It wraps the loaded bitmap in a
 * CornerBitmapHelper, keeps the helper on the activity, and shows the rounded bitmap built with
 * the argument 13.
 */
package com.tallania.app.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.tallania.app.utils.CornerBitmapHelper;

class BlurBackgroundListener implements Response.Listener {
	
	final CirclePersonDataActivity activity;
	
	BlurBackgroundListener(CirclePersonDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		applyBlur((Bitmap) response);
	}
	
	public void applyBlur(Bitmap bitmap) {
		activity.helper = new CornerBitmapHelper(bitmap);
		activity.titleBgImage.setImageBitmap(activity.helper.getRoundedBitmap(13));
	}

}

/*
 * Click handler that finishes the CircleNearByActivity it was built with.
 */
package com.tallania.app.activity;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
	
	final CircleNearByActivity activity;
	
	CloseActivityClickListener(CircleNearByActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

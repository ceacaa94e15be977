/*
 * Click handler for the circle info screen that closes it by finishing the activity, without
 * setting a result.
 */
package com.tallania.app.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CircleInfoActivity activity;

	CloseClickListener(CircleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}


}

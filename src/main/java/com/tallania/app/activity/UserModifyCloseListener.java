/*
 * Closes the profile edit screen with RESULT_OK, so the caller sees a successful result whenever
 * the close control is tapped.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.view.View;

class UserModifyCloseListener implements View.OnClickListener {

	final UserModifyActivity activity;

	UserModifyCloseListener(UserModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}

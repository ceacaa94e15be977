/*
 * Runs before the member layout is first drawn: it unregisters itself, then loads the circle
 * through reloadCircle.
 */
package com.tallania.app.activity;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CircleDataCardActivity activity;

	PreDrawListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Removing itself first keeps the load from repeating before every frame.
		if (activity.memberLayout.getViewTreeObserver() != null) {
			activity.memberLayout.getViewTreeObserver()
					.removeOnPreDrawListener(this);
		}
		
		//加载圈子
		activity.reloadCircle();

		return true;
	}
}

/*
 * Forwards a put-top click to the adapter's action listener with the row position captured at
 * creation.
 */
package com.tallania.app.adpater;

import android.view.View;

class PutTopClickListener implements View.OnClickListener{
	final CircleInfoAdapter adapter;
	final int position;

	PutTopClickListener(CircleInfoAdapter circleinfoadapter, int i) {
		adapter = circleinfoadapter;
		position = i;
	}

	@Override
	public void onClick(View v) {
		adapter.actionListener.onPutTop(position);
	}
}

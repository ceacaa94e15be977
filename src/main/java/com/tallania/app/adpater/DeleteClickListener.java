/*
 * Forwards a delete click to the adapter's action listener with the row position captured at
 * creation.
 */
package com.tallania.app.adpater;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final CircleInfoAdapter adapter;
	final int position;

	DeleteClickListener(CircleInfoAdapter circleinfoadapter, int i) {
		adapter = circleinfoadapter;
		position = i;
	}

	@Override
	public void onClick(View v) {
		adapter.actionListener.onDelete(position);
	}
}

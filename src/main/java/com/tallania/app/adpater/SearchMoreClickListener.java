/*
 * Reports the group's type to the adapter's type listener when the more button is clicked; does
 * nothing if no listener was set.
 */
package com.tallania.app.adpater;

import android.view.View;

import com.tallania.app.bean.CircleSearchCommon;

class SearchMoreClickListener implements View.OnClickListener {
	final CircleSearchAdapter adapter;
	final CircleSearchCommon common;

	SearchMoreClickListener(CircleSearchAdapter circlesearchadapter,
			CircleSearchCommon circlesearchcommon) {
		adapter = circlesearchadapter;
		common = circlesearchcommon;
	}

	@Override
	public void onClick(View v) {
		if (adapter.typeListener != null) {
			adapter.typeListener.onTypeClick(common.getType());
		}
	}
}

/*
 * Handles a click inside a group's inner list: stores the clicked item on the adapter, then opens
 * a circle card for circle groups or starts a contact check for person groups.
 */
package com.tallania.app.adpater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.activity.CircleDataCardActivity;
import com.tallania.app.bean.CircleSearchAll;
import com.tallania.app.bean.CircleSearchCommon;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final CircleSearchAdapter adapter;
	final CircleSearchCommon common;

	SearchItemClickListener(CircleSearchAdapter circlesearchadapter,
			CircleSearchCommon circlesearchcommon) {
		adapter = circlesearchadapter;
		common = circlesearchcommon;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle;
		// Set before the task starts, since the task reads it when it runs.
		adapter.selectedItem = (CircleSearchAll) parent
				.getItemAtPosition(position);
		// Branches on the group's type, not the item's; other types only record the selection.
		switch (common.getType()) {
		case "circle":
			bundle = new Bundle();
			bundle.putString("circleId", adapter.selectedItem.getId());
			Intent intent = new Intent(adapter.context,
					CircleDataCardActivity.class);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
			break;
		case "person":
			// 个人信息预览
			new PersonRelationTask(this).execute(new Void[0]);
			break;
		}
	}
}

/*
 * Adapts a fixed array of panel items for an adapter view. Count, item and id all come from array
 * positions, and each cell is one centred TextView with the item's icon drawn above its name.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.bean.ChatAddOther;

/**
 * 聊天输入框“更多”面板（拍照、相册……）：图标在上、名称在下
 */
public class AddOtherAdapter extends BaseAdapter {
	private Context context;
	private ChatAddOther[] items;

	public AddOtherAdapter(Context context, ChatAddOther[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever creates TextViews. A recycled view gets a
		// new icon and text each time, so nothing stale remains.
		TextView itemView = (TextView) convertView;
		if (itemView == null) {
			itemView = new TextView(context);
			itemView.setGravity(Gravity.CENTER);
		}
		// The arguments are left, top, right and bottom, and 0 means no drawable, so only the icon
		// above the text is set.
		itemView.setCompoundDrawablesWithIntrinsicBounds(0, items[position].getImageId(), 0, 0);
		itemView.setText(items[position].getActionName());
		return itemView;
	}
}

/*
 * List adapter for the group picker of the friend-grouping screen. It reports a fixed 27 rows and
 * returns no item data or ids. It inflates each row once and keeps the row's name and check-mark
 * views in a holder stored as the view's tag.
 */
package com.tallania.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

class CircleGroupAdapter extends BaseAdapter {

	final CircleFriendDivideGroupActivity activity;

	CircleGroupAdapter(CircleFriendDivideGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 27;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		GroupViewHolder holder;
		// Only a null convertView builds a new row and holder; recycled rows skip inflation.
		if (convertView == null) {
			holder = new GroupViewHolder(this);
			convertView = LinearLayout.inflate(activity, R.layout.activity_circle_friend_divide_group_list_item, null);
			holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag(position);
		}
		
		return convertView;
	}


}

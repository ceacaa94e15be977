/*
 * Backs a search result list that holds circles, users or combined search items in one untyped
 * list, whichever setter ran last. getView inflates a shared row layout, hides its catalog header,
 * takes image, name and id from the item's own type, and loads the avatar through the shared image
 * loader.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.CircleSearchAll;
import com.tallania.app.bean.User;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

import java.util.ArrayList;

/**
 * 圈子搜索结果列表：圈子（Circle）、用户（User）或综合搜索的条目（CircleSearchAll），头像加名称
 */
public class CircleListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<?> items;

	public CircleListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * setData and setUsers only swap the list and, unlike setItems, do not notify, so the rows
	 * change only when a notification comes from elsewhere.
	 */
	public void setData(ArrayList<Circle> circles) {
		items = circles;
	}

	public void setUsers(ArrayList<User> users) {
		items = users;
	}

	public void setItems(ArrayList<CircleSearchAll> searchAlls) {
		items = searchAlls;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before any setter has run the list is null, and the adapter reports zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sort_circle_item, parent, false);
			// The header is hidden only when a row is inflated. Recycled rows come from this
			// adapter, so they stay hidden.
			convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
		}
		String image, name, id;
		Object item = items.get(position);
		if (item instanceof Circle) {
			image = ((Circle) item).getCircleImage();
			name = ((Circle) item).getCircleName();
			id = ((Circle) item).getCircleCode();
		} else if (item instanceof User) {
			image = ((User) item).getHeadPic();
			name = ((User) item).getUserName();
			id = ((User) item).getUserCode();
		} else {
			image = ((CircleSearchAll) item).getImage();
			name = ((CircleSearchAll) item).getName();
			id = ((CircleSearchAll) item).getShowid();
		}
		NetworkCircleImageView avatar = (NetworkCircleImageView) convertView.findViewById(R.id.userImage);
		avatar.setDefaultImageResId(R.drawable.info_pic);
		avatar.setErrorImageResId(R.drawable.info_pic);
		// Uri.encode escapes slashes and spaces too, so a path "img/a b.png" is appended as
		// "img%2Fa%20b.png".
		avatar.setImageUrl("http://www.school-portal.example/" + Uri.encode(image), HttpUtils2.getImageLoader());
		((TextView) convertView.findViewById(R.id.title)).setText(name);
		((TextView) convertView.findViewById(R.id.groupName)).setText(id);
		return convertView;
	}
}

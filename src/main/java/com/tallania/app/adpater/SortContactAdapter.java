/*
 * Lists contacts with a name, a group and a network-loaded avatar. A letter header appears on the
 * first row of each sort-letter group. A section is identified by the character code of an item's
 * first sort letter, and getPositionForSection scans the list for the first row that starts with
 * that letter.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.SortModel;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

import java.util.List;

public class SortContactAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Held by reference. getCount and the index methods read it without a null check, so it must
	 * be non-null.
	 */
	private List<SortModel> data = null;
	private Context context;

	public SortContactAdapter(Context context, List<SortModel> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param data
	 */
	public void setData(List<SortModel> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		SortContactViewHolder holder;
		SortModel model = data.get(position);
		if (view == null) {
			holder = new SortContactViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.adapter_sort_circle_item, null);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.catalog = (TextView) view.findViewById(R.id.catalog);
			holder.groupName = (TextView) view.findViewById(R.id.groupName);
			holder.avatar = (NetworkCircleImageView) view.findViewById(R.id.userImage);
			view.setTag(holder);
		} else {
			holder = (SortContactViewHolder) view.getTag();
		}

		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)){
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(model.getSortLetters());
		}else{
			holder.catalog.setVisibility(View.GONE);
		}
		
		holder.title.setText(this.data.get(position).getName());
		// The image path is URL-encoded and appended to the fixed base address before the avatar
		// loads it through the shared image loader.
		holder.avatar.setImageUrl("http://www.school-portal.example/"+Uri.encode(this.data.get(position).getImage()), HttpUtils2.getImageLoader());
		holder.groupName.setText(this.data.get(position).getGroup());
		return view;

	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the first sort-letter character as it is, so the sort letters must be non-empty.
		// Example: letters "B" give 66, and getPositionForSection then returns the first row whose
		// upper-cased first letter has code 66.
		return data.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan on every call, and getView calls it for each bound row. It returns -1 when
		// no row starts with the given letter.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = data.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public Object[] getSections() {
		return null;
	}

}

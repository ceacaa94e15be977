/*
 * Shows stored search keys as one text row each, using the list passed to the constructor by
 * reference. getItem returns the key string itself rather than the bean.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.SearchKey;

import java.util.ArrayList;

public class SearchKeyAdapter extends BaseAdapter {
	private ArrayList<SearchKey> items;
	private Context context;
	public SearchKeyAdapter(ArrayList<SearchKey> list, Context context){
		items=list;
		this.context=context;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, because its size is read here
		// without a check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position).getKey();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchKeyViewHolder holder = null;
		// The holder and the view are created once per inflated row and reused through the tag
		// when the row is recycled.
		if (convertView == null) {
			holder = new SearchKeyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_key_record_item, null);
			holder.keyText = (TextView) convertView.findViewById(R.id.search_key);
			convertView.setTag(holder);
		} else {
			holder = (SearchKeyViewHolder) convertView.getTag();
		}
		holder.keyText.setText(items.get(position).getKey());
		return convertView;
	}

}

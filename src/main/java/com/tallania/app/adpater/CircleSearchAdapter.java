/*
 * Shows search results as one row per result group, each with a type title and an inner list of
 * that group's items. setResults replaces the groups and redraws. getView binds a group, gives it
 * a fresh inner adapter and attaches click listeners that carry the group.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CircleSearchAll;
import com.tallania.app.bean.CircleSearchCommon;
import com.tallania.app.view.MyFixedListView;

import java.util.ArrayList;

public final class CircleSearchAdapter extends BaseAdapter {

	Context context;
	private ArrayList<CircleSearchCommon> results;
	private CircleListAdapter typeAdapter;
	SearchTypeListener typeListener;
	/**
	 * Last item clicked in any inner list; set by the item click listener and read later by the
	 * person-card task.
	 */
	CircleSearchAll selectedItem;

	public CircleSearchAdapter(Context context) {
		this.context = context;
	}

	public void setTypeListener(SearchTypeListener typeListener) {
		this.typeListener = typeListener;
	}

	public void setResults(ArrayList<CircleSearchCommon> results) {
		this.results = results;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Until results are set, the list counts as empty.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder(this);
			convertView = View.inflate(context,
					R.layout.item_circle_search_all, null);

			holder.typeTitle = (TextView) convertView
					.findViewById(R.id.tv_type);
			holder.listView = (MyFixedListView) convertView
					.findViewById(R.id.flv_typeItem);
			holder.divider = convertView.findViewById(R.id.v_line);
			holder.moreButton = (TextView) convertView
					.findViewById(R.id.tv_muchMore);

			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		// 加载数据
		CircleSearchCommon common = results.get(position);
		// One or two items hide the divider and more button; exactly three show them. Any other
		// size keeps whatever visibility the recycled row had.
		switch (common.getCircleSearchAlls().size()) {
		case 1:
		case 2:
			holder.divider.setVisibility(View.GONE);
			holder.moreButton.setVisibility(View.GONE);
			break;
		case 3:
			holder.divider.setVisibility(View.VISIBLE);
			holder.moreButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Types other than "circle" and "person" keep -100, so no title is set and a recycled row
		// keeps its old text.
		int what = -100;
		switch (common.getType()) {
		case "circle":
			what = 0;
			break;
		case "person":
			what = 1;
			break;
		}
		switch (what) {
		case 0:
			holder.typeTitle.setText(context.getResources().getString(
					R.string.circle));
			break;
		case 1:
			holder.typeTitle.setText(context.getResources().getString(
					R.string.person));
			break;
		}
		// A new inner adapter is made on every bind; the field keeps only the latest.
		typeAdapter = new CircleListAdapter(context);
		holder.listView.setAdapter(typeAdapter);
		typeAdapter.setItems(common.getCircleSearchAlls());

		holder.moreButton.setOnClickListener(new SearchMoreClickListener(this,common));
		holder.listView.setOnItemClickListener(new SearchItemClickListener(this,common));

		return convertView;
	}

}

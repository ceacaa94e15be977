/*
 * RecyclerView holder for a search item row. The constructor finds the title, price, three
 * icon-and-text pairs and both layouts once, so later binding works on cached references. It also
 * keeps the owning SearchActivityRecyclerAdapter.
 */
package com.tallania.app.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

class SearchItemViewHolder extends RecyclerView.ViewHolder {
	public SearchItemViewHolder(SearchActivityRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		title = (TextView) view.findViewById(R.id.tv_itemTitle);
		price = (TextView) view.findViewById(R.id.tv_Price);
		image2 = (ImageView) view.findViewById(R.id.iv_item2);
		text2 = (TextView) view.findViewById(R.id.tv_item2);
		image3 = (ImageView) view.findViewById(R.id.iv_item3);
		text3 = (TextView) view.findViewById(R.id.tv_item3);
		text4 = (TextView) view.findViewById(R.id.tv_item4);
		image4 = (ImageView) view.findViewById(R.id.iv_item4);
		layout1 = (LinearLayout) view.findViewById(R.id.ll_item1);
		layout2 = (LinearLayout) view.findViewById(R.id.ll_item2);
	}

	TextView title;
	ImageView image2;
	TextView text2;
	ImageView image3;
	TextView text3;
	TextView text4;
	ImageView image4;
	TextView price;
	LinearLayout layout1;
	LinearLayout layout2;
	/**
	 * Starts as false in each new holder. The flag belongs to the holder rather than the item, so
	 * it keeps its value when the holder is rebound to another position.
	 */
	Boolean selected = false;
	
	final SearchActivityRecyclerAdapter adapter;
}

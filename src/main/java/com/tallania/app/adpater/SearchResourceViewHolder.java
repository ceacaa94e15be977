/*
 * RecyclerView holder for a resource search result. The constructor looks up the type icon, name,
 * price, support count and download count views once, so later binding works on cached references.
 * It also keeps the owning SearchActivityRecyclerAdapter.
 */
package com.tallania.app.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;

class SearchResourceViewHolder extends RecyclerView.ViewHolder {
	public SearchResourceViewHolder(SearchActivityRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		resourceType = (ImageView) view.findViewById(R.id.resource_type);
		name = (TextView) view.findViewById(R.id.resource_name);
		price = (TextView) view.findViewById(R.id.resource_price);
		supports = (TextView) view.findViewById(R.id.resource_supports);
		downloads = (TextView) view.findViewById(R.id.resource_downloads);
	}

	ImageView resourceType;
	TextView name;
	TextView price;
	TextView supports;
	TextView downloads;
	
	final SearchActivityRecyclerAdapter adapter;
}

/*
 * Click handler for a RecyclerView row of SearchActivityRecyclerAdapter. A click on ll_item2 flips
 * the SearchItemViewHolder's selected flag and collect icon and sends no network request.
 */
package com.tallania.app.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallania.app.R;

/** 搜索结果列表监听 */
class RecyclerCollectListener implements View.OnClickListener{
	final SearchActivityRecyclerAdapter adapter;
	final RecyclerView.ViewHolder holder;
	
	RecyclerCollectListener(final SearchActivityRecyclerAdapter adapter, final RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ll_item2:
			// The stored holder is cast to SearchItemViewHolder, so this listener must only be
			// attached to rows using that holder type.
			if (((SearchItemViewHolder)holder).selected) {
				((SearchItemViewHolder)holder).image3.setImageResource(R.drawable.collection_nomal);
				((SearchItemViewHolder)holder).selected=false;
			}else{
				((SearchItemViewHolder)holder).image3.setImageResource(R.drawable.collection_selected);
				((SearchItemViewHolder)holder).selected=true;
			}
			break;
		default:
			break;
		}
	}
	
}

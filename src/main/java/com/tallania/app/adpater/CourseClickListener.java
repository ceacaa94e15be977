/*
 * Click handler shared by a paper row's download and collect buttons, bound to one list position
 * and its PaperViewHolder2. The download button adds the paper code to the adapter's
 * downloadedCodes list on first use and shows a raised bottom toast either way. The collect button
 * flips the holder's collected flag and icon at once and has the adapter send "add" or "cancel".
 */
package com.tallania.app.adpater;

import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ToastUtils;

/** 搜索结果列表监听 */
class CourseClickListener implements View.OnClickListener{
	final SearchResultAdapter adapter1;
	final int position;
	final PaperViewHolder2 holder;
	
	CourseClickListener(final SearchResultAdapter adapter, final int position, final PaperViewHolder2 holder) {
		this.adapter1 = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_item1:
			// A code already in downloadedCodes is not added again, so this click never appends a
			// duplicate.
			if (adapter1.downloadedCodes.contains(adapter1.items.get(position).getPaper().getPaperCode())) {
				ToastUtils.showToast(adapter1.context.getResources().getString(R.string.hadInDownloads), Gravity.BOTTOM, 0, DensityUtils.dip2px(adapter1.context, 80.0F),adapter1.context);
			}else{
				ToastUtils.showToast(adapter1.context.getResources().getString(R.string.pleaseCheckMyDownloads), Gravity.BOTTOM, 0, DensityUtils.dip2px(adapter1.context, 80.0F),adapter1.context);
				adapter1.downloadedCodes.add(adapter1.items.get(position).getPaper().getPaperCode());
				holder.downloadIcon.setImageResource(R.drawable.download_h);
			}
			break;
		case R.id.ll_item2:
			// The icon and flag change before any reply arrives; the "add" reply only adds a
			// success toast.
			if (holder.collected) {
				adapter1.postCollect("cancel", holder,position);
				holder.collectIcon.setImageResource(R.drawable.collection_nomal);
				holder.collected=false;
			}else{
				adapter1.postCollect("add", holder,position);
				holder.collectIcon.setImageResource(R.drawable.collection_selected);
				holder.collected=true;
			}
			break;
		default:
			break;
		}
	}
	
}

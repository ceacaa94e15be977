/*
 * Lists directory records by video name. The row at the selected index gets a distinct colour and
 * every other row is white. Both setData and setSelectedPosition call notifyDataSetChanged, so the
 * list redraws as soon as either one changes.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.DirectoryRecord;

import java.util.ArrayList;

public class DirectoryAdapter extends BaseAdapter {
	private ArrayList<DirectoryRecord> items;
	private Context context;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	private int selectedIndex;
	
	public DirectoryAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<DirectoryRecord> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public void setSelectedPosition(int position) {
		selectedIndex = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be attached before setData runs.
		return items == null ?0:items.size();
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
		DirectoryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_video_list_item, null);
			holder = new DirectoryViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.videoName);
			convertView.setTag(holder);
		} else {
			holder = (DirectoryViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).getVideoName());
		// Both branches set the colour because a recycled row may still carry the highlight from
		// another position.
		if(selectedIndex==position){
			holder.name.setTextColor(context.getResources().getColor(R.color.video_price_color));
		}else{
			holder.name.setTextColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

}

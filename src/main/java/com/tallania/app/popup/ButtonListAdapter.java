/*
 * Adapter that shows ButtonListPopup's items as a list of text rows. It reads the popup's items
 * list on every call, so the row count and the text follow that shared list. Each row gets a
 * background chosen by its position, so the rows look like one rounded block.
 */
package com.tallania.app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

class ButtonListAdapter extends BaseAdapter{
	
	final ButtonListPopup popup;
	
	ButtonListAdapter(ButtonListPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return popup.items.size();
	}

	@Override
	public Object getItem(int position) {
		return popup.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ButtonListViewHolder holder;
		if(convertView == null){
			holder = new ButtonListViewHolder(this);
			convertView = LinearLayout.inflate(popup.activity, R.layout.view_button_list_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		}else{
			holder = (ButtonListViewHolder) convertView.getTag();
		}
		// Entries are shown through toString because the popup's constructor accepts a raw list.
		holder.text.setText(popup.items.get(position).toString());
		// With three items, row 0 gets the top-corner background, row 1 the plain one and row 2
		// the bottom-corner one; a single item gets corners all round.
		if(popup.items.size()==1){
			holder.text.setBackgroundResource(R.drawable.button_click_bg_white_with_corner);
		}else if(popup.items.size()>1){
			if(position==0){
				holder.text.setBackgroundResource(R.drawable.button_click_bg_white_with_top_corner);
			}else if(position==popup.items.size()-1){
				holder.text.setBackgroundResource(R.drawable.button_click_bg_white_with_bottom_corner);
			}else{
				holder.text.setBackgroundResource(R.drawable.button_click_bg_white);
			}
		}
		return convertView;
	}
}

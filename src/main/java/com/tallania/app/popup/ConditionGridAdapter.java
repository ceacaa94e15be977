/*
 * Grid adapter over ConditionQueryPopup's condition strings that marks the selected one. The cell
 * whose text equals the popup's selectedCondition gets white text on the status-colour background.
 * Every other cell gets black text on the window-colour background.
 */
package com.tallania.app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallania.app.R;

final class ConditionGridAdapter extends BaseAdapter{
	final ConditionQueryPopup popup;

	public ConditionGridAdapter(ConditionQueryPopup mListPopup)
	{
		this.popup = mListPopup;
	}
	
	@Override
	public int getCount() {
		return popup.conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return popup.conditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConditionViewHolder viewHolder = null;
		// New cells are inflated against the grid parent without being attached, so they get the
		// grid's layout params. Recycled cells reuse the holder stored in their tag.
		if(convertView == null)
		{
			viewHolder = new ConditionViewHolder(this);
			convertView = popup.inflater.inflate(R.layout.condition_query_gridview_item, parent, false);
			viewHolder.background = (FrameLayout) convertView.findViewById(R.id.text_bg);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.course_type_name);
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ConditionViewHolder)convertView.getTag();
		}
		
		// Fill views.
		viewHolder.nameText.setText(popup.conditions.get(position));
		// If selectedCondition is still one of the four placeholder labels (grade, subject,
		// intelligent sorting, type), it is rewritten to the all-conditions label so the "all"
		// cell is highlighted instead. This writes the popup's field, so the change also holds for
		// later cells and later redraws. A null selectedCondition would throw here.
		if (popup.selectedCondition.equals(popup.context.getResources().getString(R.string.grade))|| popup.selectedCondition.equals(popup.context.getResources().getString(R.string.subject))||popup.selectedCondition.equals(popup.context.getResources().getString(R.string.Intelligent_sorting))||popup.selectedCondition.equals(popup.context.getResources().getString(R.string.type))) {
			popup.selectedCondition = popup.context.getResources().getString(R.string.all_condition);
		}
		if(popup.conditions.get(position).equals(popup.selectedCondition)){
			viewHolder.nameText.setTextColor(popup.context.getResources().getColor(R.color.white));
			viewHolder.background.setBackgroundResource(R.drawable.text_bg_status_color);
		}else{
			viewHolder.nameText.setTextColor(popup.context.getResources().getColor(R.color.black));
			viewHolder.background.setBackgroundResource(R.drawable.text_bg_window_color);
		}
		return convertView;
	}
}

/*
 * Holds a row's text view so ButtonListAdapter can reuse recycled rows without looking the view up
 * again.
 */
package com.tallania.app.popup;

import android.widget.TextView;

class ButtonListViewHolder {
	final ButtonListAdapter adapter;
	TextView text;
	
	ButtonListViewHolder(ButtonListAdapter adapter){
		this.adapter = adapter;
	}
}

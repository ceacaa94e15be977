/*
 * Caches a search key row's text view, which is reused through the row tag.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

class SearchKeyViewHolder {
	TextView keyText;
	
	final SearchKeyAdapter owner;
	
	SearchKeyViewHolder(SearchKeyAdapter owner){
		this.owner = owner;
	}
	
}

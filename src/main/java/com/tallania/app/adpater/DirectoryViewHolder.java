/*
 * Caches a directory row's name view, which is stored in the row tag.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

final class DirectoryViewHolder {
	TextView name;
	
	final DirectoryAdapter owner;
	
	DirectoryViewHolder(DirectoryAdapter owner) {
		this.owner = owner;
	}
}

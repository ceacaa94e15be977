/*
 * Caches a folder row's thumbnail, selection mark, name and count views; the adapter fills them
 * when inflating.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.TextView;

class ImageFolderViewHolder {
	final ImageFolderAdapter adapter;
	ImageView image,selectedMark;
	TextView nameView,countView;

	ImageFolderViewHolder(ImageFolderAdapter imagefolderadapter) {
		adapter = imagefolderadapter;
	}
}

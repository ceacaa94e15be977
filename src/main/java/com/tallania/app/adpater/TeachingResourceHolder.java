/*
 * Caches one teaching-resource row's type icon and its name, price, support and download text
 * views.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @description 教学资料 缓存对象
 */
class TeachingResourceHolder {

	ImageView typeIcon;
	TextView nameView,priceView,supportView,downloadView;
	
	final TeachingResourceAdapter adapter;

	TeachingResourceHolder(TeachingResourceAdapter adapter) {
		this.adapter = adapter;
	}
}

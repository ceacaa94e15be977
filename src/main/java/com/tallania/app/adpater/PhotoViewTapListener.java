/*
 * Forwards every tap on a photo view to the owning ViewPagerAdapter's handler as empty message
 * 144. The tap coordinates are ignored.
 */
package com.tallania.app.adpater;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoViewTapListener implements PhotoViewAttacher.OnViewTapListener {
	final ViewPagerAdapter adapter;
	PhotoViewTapListener(ViewPagerAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		adapter.handler.sendEmptyMessage(144);
	}
};

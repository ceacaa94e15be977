/*
 * Shows local image files as zoomable PhotoView pages in a ViewPager. setImages replaces the list
 * and refreshes the pager. instantiateItem inflates each page, loads its file path with the given
 * display options and adds the page to the container; destroyItem removes it. Each page view is
 * its own key, and taps go to PhotoViewTapListener.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.app.R;
import com.tallania.app.bean.ImageBean;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<ImageBean> images;

	private DisplayImageOptions imageOptions;

	private Context context;

	Handler handler;

	

	public ViewPagerAdapter(Context context, DisplayImageOptions imageOptions,Handler handler) {
		this.context = context;
		this.imageOptions = imageOptions;
		this.handler = handler;
		
	}

	public void setImages(ArrayList<ImageBean> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// Before setImages is called the pager has zero pages.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.viewpager_photoview, null);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.id_photoView);
		ImageLoader.getInstance().displayImage("file://" + images.get(position).getImagePath(), photoView,
				imageOptions);
		photoView.setOnViewTapListener(new PhotoViewTapListener(this));
		// The inflated page is added by hand and returned, so destroyItem can remove the same
		// object.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The key from instantiateItem is the page view itself, so identity is enough.
		return arg0 == arg1;
	}



}

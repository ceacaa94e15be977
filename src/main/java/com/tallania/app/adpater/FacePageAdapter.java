/*
 * Pager adapter over a fixed list of prebuilt page views. The count is the list size, or zero for
 * a null list. Each page's key object is the view itself. The View-based instantiateItem and
 * destroyItem add and remove the views, and the other overrides call the base class.
 */
package com.tallania.app.adpater;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FacePageAdapter extends PagerAdapter {
	private List<View> pages;
	private ViewPager viewPager;

	public FacePageAdapter(List<View> pages, ViewPager viewPager) {
		this.pages = pages;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		if (pages != null) {
			return pages.size();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works here because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	/**
	 * Looks the view up by position, so the list must still hold the same view at that index when
	 * the pager destroys the page.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	/**
	 * The base ViewGroup overload forwards to the View overload above, which removes the view.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public void finishUpdate(View container) {
		super.finishUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public float getPageWidth(int position) {
		return super.getPageWidth(position);
	}

	/**
	 * Inserts the page into the pager and returns that same view as its key.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base ViewGroup overload forwards to the View overload above, which adds the view.
		return super.instantiateItem(container, position);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void startUpdate(View container) {
		super.startUpdate(container);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}
}

/*
 * Pager adapter that serves a fixed array of fragments, with each fragment's id equal to its
 * position. Apart from getCount, getItem, getItemId and getItemPosition, the overrides only call
 * the base class.
 */
package com.tallania.app.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.fragment.BaseFragment;

public class FragmentsAdapter extends FragmentPagerAdapter {
	private BaseFragment[] fragments;

	public FragmentsAdapter(FragmentManager pFragmentManager, BaseFragment[] pFragments) {
		super(pFragmentManager);
		fragments = pFragments;
	}

	@Override
	public int getCount() {
		// The array must be non-null, and its length is the page count.
		return fragments.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return super.isViewFromObject(view, object);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}
	
	@Override
	public long getItemId(int position) {
		// FragmentPagerAdapter builds fragment tags from this id, so a fragment already held by
		// the manager for a position is reattached instead of taken from the array again.
		return (long) position;
	}
	
	// Always report items as changed so notifyDataSetChanged rebuilds the fragments.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}

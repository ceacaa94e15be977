/*
 * Pager adapter for the nearby-circles screen. It serves pages and tab titles straight from the
 * activity's fragments and tabTitles lists, so tabTitles needs at least as many entries as
 * fragments, in the same order.
 */
package com.tallania.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class NearByPagerAdapter extends FragmentStatePagerAdapter {
	
	final CircleNearByActivity activity;

	public NearByPagerAdapter(
			CircleNearByActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles.get(position);
	}
}

/*
 * State-saving pager adapter over a fixed fragment array with optional tab titles. A null array
 * yields no pages, and null or empty titles fall back to the base title.
 */
package com.tallania.app.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallania.app.fragment.BaseFragment;

public final class FragmentsTabLayoutAdapter extends FragmentStatePagerAdapter {

	private BaseFragment[] fragments;
	private String[] titles;

	public FragmentsTabLayoutAdapter(FragmentManager pFragmentManager,
			BaseFragment[] pFragments, String[] titles) {
		super(pFragmentManager);
		fragments = pFragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return null == fragments ? 0 : fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		return null == fragments || fragments.length == 0 ? null
				: fragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A non-empty titles array shorter than the fragment array throws
		// ArrayIndexOutOfBoundsException for the positions past its end.
		return null == titles || titles.length == 0 ? super.getPageTitle(position)
				: titles[position];
	}
}

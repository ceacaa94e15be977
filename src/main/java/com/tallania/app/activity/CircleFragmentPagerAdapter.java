/*
 * Feeds a view pager from a fixed list of fragments and takes each page title from the activity's
 * tabTitles list at the same index, so both lists must keep the same length and order.
 */
package com.tallania.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallania.app.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 圈子页面的分页适配器
 */
class CircleFragmentPagerAdapter extends FragmentStatePagerAdapter
{
    private ArrayList<BaseFragment> fragments;
    final CircleAddNewActivity activity;

    public CircleFragmentPagerAdapter(CircleAddNewActivity activity, FragmentManager fm, ArrayList fragments)
    {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        return this.fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The cast assumes that tabTitles holds CharSequence values such as String.
        return (CharSequence) activity.tabTitles.get(position);
    }
}

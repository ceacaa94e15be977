/*
 * Shows two tabs, nearby circles and nearby people, each backed by a fragment in a ViewPager.
 * initTabs must run before initPager because the pager step binds to tabLayout and reads the
 * titles and fragments collected in the fields.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.CircleNearByCircleFragment;
import com.tallania.app.fragment.CircleNearByPersonFragment;

import java.util.ArrayList;

/**附近
 */
public class CircleNearByActivity extends BaseActivity
{
	private TabLayout tabLayout;
	/**
	 * Index 0 is circles and index 1 is people, matching the order of fragments.
	 */
	ArrayList<String> tabTitles = new ArrayList<String>();
	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_tab_viewpager);
		initTitleBar();
		initTabs();
		initPager();
	}
	/**标题栏*/
	private void initTitleBar() 
	{
		TextView title = (TextView) findViewById(R.id.id_title);
		title.setText(R.string.nearBy);
		ImageView right = (ImageView) findViewById(R.id.id_img_right);
		right.setVisibility(View.GONE);
		ImageView back = (ImageView) findViewById(R.id.id_back);
		back.setOnClickListener(new CloseActivityClickListener(this));
	}
	/**标签页*/
	private void initTabs()
	{
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabTitles.add(getResources().getString(R.string.circle_nearby_circle));
		tabTitles.add(getResources().getString(R.string.circle_nearby_person));
		TabLayout.Tab tab = tabLayout.newTab().setText(tabTitles.get(0));
		TabLayout.Tab tab1 = tabLayout.newTab().setText(tabTitles.get(1));
		// The circles tab starts selected; fixed mode with fill gravity splits the width between
		// both tabs.
		tabLayout.addTab(tab, true);
		tabLayout.addTab(tab1, false);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
	}
	
	/**填充视图页*/
	private void initPager()
	{
		ViewPager viewpager = (ViewPager) findViewById(R.id.tabs_viewpager);
		fragments.add(new CircleNearByCircleFragment());
		fragments.add(new CircleNearByPersonFragment());
		// The adapter gets this activity, after both fragments have been added to the list.
		NearByPagerAdapter adapter = new NearByPagerAdapter(this, getSupportFragmentManager());
		viewpager.setAdapter(adapter);
		// Binding the tab layout to the pager keeps tab taps and swipes in step.
		tabLayout.setupWithViewPager(viewpager);
		tabLayout.setTabsFromPagerAdapter(adapter);
	}
}

/*
 * Holds two pages in a ViewPager, a paper list and a problem list, under two text tabs. Tapping a
 * tab jumps to its page without animation. onPageSelected swaps the two tabs' backgrounds and text
 * colours so the selected one stands out. The title bar is set up in initViews, where the
 * right-hand text is hidden and the right image gets its own click listener.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.utils.TitleBarUtils;

public class MassiveProblemBankFragment extends BaseFragment	
implements ViewPager.OnPageChangeListener, View.OnClickListener{
	
	ViewPager viewPager;
	BaseFragment [] fragments;
	/**
	 * These are compile-time constants, which is what lets onPageSelected use them as case labels.
	 */
	private final int examIndex=0;
	private final int problemIndex=1;
	private TextView examTab;
	private TextView problemTab;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflateView(inflater, container, R.layout.massive_problem_bank);
		initViews(view);
		examTab = (TextView)view.findViewById(R.id.tv_examlist);
		problemTab =  (TextView) view.findViewById(R.id.tv_problemlist);
		examTab.setOnClickListener(this);
		problemTab.setOnClickListener(this);
		viewPager =  (ViewPager) view.findViewById(R.id.vPager);
		// Both pages are built here and handed to the adapter together with the child fragment
		// manager, so they live inside this fragment.
		fragments=new BaseFragment[2];
		fragments[examIndex]=new MassivePaperFragment();
		fragments[problemIndex]=new MassiveProblemFragment();
		viewPager.setAdapter(new FragmentsTabLayoutAdapter(getChildFragmentManager(), fragments, null));
		// This runs before the page listener is attached, so it does not restyle the tabs; their
		// first look comes from the layout.
		viewPager.setCurrentItem(examIndex, false);
		viewPager.setOnPageChangeListener(this);
		return view;
	}
	
	private void initViews(View view) {
		((TextView) view.findViewById(R.id.id_title)).setText(getActivity().getResources().getString(R.string.problems));
		ImageView id_img_right=(ImageView)view.findViewById(R.id.id_img_right);
		ImageView id_img_left=(ImageView)view.findViewById(R.id.id_back);
		TextView id_text_right = (TextView) view.findViewById(R.id.id_text_right);
		id_text_right.setText(R.string.center_paper_make);
        id_text_right.setVisibility(View.GONE);
		// TitleBarUtils receives the back image, the hidden right text and this fragment.
		TitleBarUtils.initTitleBar(id_img_left, id_text_right, this);
		
		// The right image has its own listener, separate from this fragment's onClick.
		id_img_right.setOnClickListener(new ProblemBankTabClickListener(this));
		
	}

	@Override
	public void onClick(View v) {
		// Only the two tab ids are handled; clicks from any other view change nothing here.
		switch (v.getId()) {
		case R.id.tv_examlist:
			viewPager.setCurrentItem(examIndex,false);
			break;
		case R.id.tv_problemlist:
			viewPager.setCurrentItem(problemIndex,false);
			break;
		}
	}

	/**
	 * Left empty; only page selection matters here.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {	
	}

	@Override
	public void onPageSelected(int position) {
		// Any position other than the two indexes leaves the tabs as they are.
		switch (position) {
		case examIndex:
			examTab.setBackgroundResource(R.drawable.checked_background_left);
			problemTab.setBackgroundResource(R.drawable.default_background_right);
			examTab.setTextColor(getResources().getColor(R.color.white));
			problemTab.setTextColor(getResources().getColor(R.color.black));
			break;
		case problemIndex:
			examTab.setBackgroundResource(R.drawable.default_background_left);
			problemTab.setBackgroundResource(R.drawable.checked_background_right);
			examTab.setTextColor(getResources().getColor(R.color.black));
			problemTab.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	/**
	 * Left empty, like onPageScrolled.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {	
	}
	
}

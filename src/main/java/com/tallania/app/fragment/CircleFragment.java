/*
 * Builds the circle home screen: a two-page tab pager (circles, friends), a button that opens the
 * circle info screen, and a right-hand button that toggles a drop-down menu. onCreateView wires
 * both click targets to this fragment and binds the pager to the tab strip. onClick dispatches by
 * view id. The menu is built on the first tap and then reused, so later taps open and close the
 * same popup.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.activity.BaseActivity;
import com.tallania.app.activity.CircleInfoActivity;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.popup.CircleDownMenu;

/**
 * 圈子首页：圈子 / 好友两页，消息入口和“+”菜单
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays null until the right button is first tapped, then lives as long as the fragment so
     * toggle always acts on the same popup.
     */
    private CircleDownMenu downMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_circle);
        layout.findViewById(R.id.id_circle_info).setOnClickListener(this);
        layout.findViewById(R.id.id_img_right).setOnClickListener(this);

        // Pages and titles are paired by index: index 0 is circles, index 1 is friends. Both
        // arrays must keep the same length and order.
        BaseFragment[] fragments = new BaseFragment[]{new CircleCircleFragment(), new CircleFriendsFragment()};
        String[] titles = new String[]{getString(R.string.circle), getString(R.string.circle_friends_tab)};
        ViewPager viewPager = (ViewPager) layout.findViewById(R.id.tabs_viewpager);
        // The child fragment manager makes this fragment, not the activity, own the page
        // fragments.
        viewPager.setAdapter(new FragmentsTabLayoutAdapter(getChildFragmentManager(), fragments, titles));
        TabLayout tabLayout = (TabLayout) layout.findViewById(R.id.tabs);
        // setupWithViewPager takes tab labels from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        return layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_circle_info:
                startActivity(new Intent(getActivity(), CircleInfoActivity.class));
                break;
            case R.id.id_img_right:
                if (downMenu == null) {
                    downMenu = new CircleDownMenu(getActivity());
                }
                // Casts the host to BaseActivity, so this fragment may only be hosted by one.
                downMenu.toggle(v, (BaseActivity) getActivity());
                break;
        }
    }
}

/*
 * Shows a two-tab search screen, with person search first and circle search second. Each page is a
 * separate CircelAddNewFragment in a ViewPager. The optional action extra picks the starting page,
 * and the back arrow closes the screen through CircleAddNewFinishClickListener.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.fragment.CircelAddNewFragment;

import java.util.ArrayList;

public class CircleAddNewActivity extends BaseActivity {

    private TabLayout tabLayout;
    ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * Null when the intent has no action extra, which is why initViewPager checks for null before
     * comparing.
     */
    private String action="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_tab_viewpager);
        initTitleBar();

        Intent intent=getIntent();
        action=intent.getStringExtra("action");

        initTabs();
        initViewPager();
    }

    private void initTitleBar() {
        TextView text = (TextView) findViewById(R.id.id_title);
        text.setText(getResources().getString(R.string.onlineSearch));
        ImageView imageButton = (ImageView) findViewById(R.id.id_img_right);
        imageButton.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findViewById(R.id.id_back);
        imageView.setOnClickListener(new CircleAddNewFinishClickListener(this));
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabTitles.add(getResources().getString(R.string.find_person));
        tabTitles.add(getResources().getString(R.string.find_circle));

        // The first tab is added selected and the second is not; the tab order matches the
        // fragment order in initViewPager.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)), true);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)), false);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CircelAddNewFragment());
        fragments.add(new CircelAddNewFragment());

        // Both pages are built up front and handed to the adapter together with the support
        // fragment manager.
        CircleFragmentPagerAdapter fragmentPagerAdapter = new CircleFragmentPagerAdapter(this, this.getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentPagerAdapter);

        // Linking the pager keeps the selected tab and page in step both ways;
        // setTabsFromPagerAdapter then rebuilds the tab list from the adapter.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);

        // "circle" opens the circle search tab directly
        if (action!=null&&action.equals("circle")){
            // Index 1 is the second fragment; any other action, or none, leaves page 0 showing.
            viewPager.setCurrentItem(1);
        }
    }

}

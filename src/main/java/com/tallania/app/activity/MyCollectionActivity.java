/*
 * Shows three collection lists as swipeable pages under a fixed, full-width TabLayout. titles and
 * fragments are filled in matching order, so index i of each array belongs to the same page, and
 * the adapter takes both arrays.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.ExcellentCourseCollectionFragment;
import com.tallania.app.fragment.MassivePaperCollectFragment;
import com.tallania.app.fragment.TeachingResourceCollectionFragment;

public class MyCollectionActivity extends BaseActivity {
    private BaseFragment fragments[] = new BaseFragment[3];
    private String[]     titles      = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection);
        initTitleBar();
        TabLayout layout = (TabLayout) findViewById(R.id.tabs);
        titles[0] = getResources().getString(R.string.excellent_couser);
        titles[1] = getResources().getString(R.string.Massive_problem_bank);
        titles[2] = getResources().getString(R.string.teaching_resources);
        // These tabs are provisional: setupWithViewPager below rebuilds the tab strip from the
        // adapter, so the visible labels come from the adapter's page titles.
        layout.addTab(layout.newTab().setText(titles[0]), true);
        layout.addTab(layout.newTab().setText(titles[1]), false);
        layout.addTab(layout.newTab().setText(titles[2]), false);

        layout.setTabGravity(TabLayout.GRAVITY_FILL);
        layout.setTabMode(TabLayout.MODE_FIXED);

        fragments[0] = new ExcellentCourseCollectionFragment();
        fragments[1] = new MassivePaperCollectFragment();
        fragments[2] = new TeachingResourceCollectionFragment();
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        // A limit of 3 with three pages keeps every page attached, so switching tabs never
        // recreates a collection list.
        viewPager.setOffscreenPageLimit(3);
        FragmentsTabLayoutAdapter adapter = new FragmentsTabLayoutAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        layout.setupWithViewPager(viewPager);
        // Refills the tabs from the same adapter after setupWithViewPager has linked tab selection
        // to page scrolling.
        layout.setTabsFromPagerAdapter(adapter);

    }

    private void initTitleBar() {
        ImageView ivRight = (ImageView) findViewById(R.id.id_img_right);
        TextView title = (TextView) findViewById(R.id.id_title);
        ImageView ivBack = (ImageView) findViewById(R.id.id_back);
        ivRight.setVisibility(View.GONE);
        title.setText(getResources().getString(R.string.personal_list_item1));
        ivBack.setOnClickListener(new MyCollectionFinishListener(this));
    }
}

/*
 * Shows paid and pending-payment orders as two pages under a fixed TabLayout, with a back arrow
 * that finishes the screen. The tabs are set up once in onCreate, but the pager is built in
 * onResume. Each return to the foreground therefore creates new fragment instances and a new
 * adapter.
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
import com.tallania.app.fragment.MyLessonPayedFragment;
import com.tallania.app.fragment.MyLessonPendingPayedFragment;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private String[]       titles    = new String[2];
    private BaseFragment[] fragments = new BaseFragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_common);
        initTitleBar();
        initTabs();
    }

    private void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.id_back);
        TextView title = (TextView) findViewById(R.id.id_title);
        ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
        title.setText(R.string.personal_my_order);
        rightImage.setVisibility(View.GONE);
        back.setOnClickListener(this);

    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        titles[0] = getString(R.string.have_already_payed);
        titles[1] = getString(R.string.waiting_to_pay);
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]), false);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    private void initViewPager() {
        fragments[0] = new MyLessonPayedFragment();
        fragments[1] = new MyLessonPendingPayedFragment();
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        // A limit of 2 with two pages keeps both pages attached for as long as this adapter is in
        // use.
        viewPager.setOffscreenPageLimit(2);
        FragmentsTabLayoutAdapter adapter = new FragmentsTabLayoutAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setTabsFromPagerAdapter is not called here; setupWithViewPager alone rebuilds the tabs
        // from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:// 返回
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // onResume always follows onCreate, so initTabs has set tabLayout before initViewPager
        // uses it.
        super.onResume();
        initViewPager();
    }
}

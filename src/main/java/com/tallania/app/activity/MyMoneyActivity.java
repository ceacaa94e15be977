/*
 * Shows the balance and the transaction details as two pages under a fixed TabLayout, and reloads
 * the balance whenever the activity receives a new intent. onCreate must run initTabs before
 * initViewPager, because the pager step links to the tabLayout field set there.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.MyMoneyFragment;
import com.tallania.app.fragment.TransactionDetailFragment;

public class MyMoneyActivity extends BaseActivity {

    private TabLayout      tabLayout;
    private String[]       titles       = new String[3];
    private BaseFragment[] fragments    = new BaseFragment[2];
    private MyMoneyFragment moneyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_common);
        initTitleBar();

        initTabs();
        initViewPager();
    }

    private void initTitleBar() {
        ImageView ivBack = (ImageView) findViewById(R.id.id_back);
        TextView title = (TextView) findViewById(R.id.id_title);
        ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
        title.setText(R.string.personal_list_item6);
        rightImage.setVisibility(View.GONE);
        ivBack.setOnClickListener(new MyMoneyFinishListener(this));

    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        titles[0] = getResources().getString(R.string.money);
        titles[1] = getResources().getString(R.string.transaction_detail);
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]), false);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }
    private void initViewPager() {
        moneyFragment = new MyMoneyFragment();
        fragments[0] = moneyFragment;
        fragments[1] = new TransactionDetailFragment();
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        viewPager.setOffscreenPageLimit(2);
        FragmentsTabLayoutAdapter adapter = new FragmentsTabLayoutAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager replaces the two tabs added in initTabs with tabs built from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        moneyFragment.loadBalance();
    }
}

/*
 * Keeps the bottom menu in step with swipes: when a page is selected it checks the matching radio
 * button. Before checking it clears firstLoad, so TabCheckListener does not move the pager again
 * in response.
 */
package com.tallania.app.activity;

import com.tallania.app.R;

/**
 * 页面切换监听器。切换底部菜单
 */
class TabPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    TabPageListener( MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        mainActivity.firstLoad = false;

        // Positions 0 to 3 map to first page, search, circle and personal; any other position
        // leaves the menu unchanged.
        switch (position) {
            case 0 : {
                mainActivity.menuGroup.check(R.id.first_page);
                break;
            }
            case 1 : {
                mainActivity.menuGroup.check(R.id.search);
                break;
            }
            case 2 : {
                mainActivity.menuGroup.check(R.id.circle);
                break;
            }
            case 3 : {
                mainActivity.menuGroup.check(R.id.personal);
                break;
            }
        }

    }

}

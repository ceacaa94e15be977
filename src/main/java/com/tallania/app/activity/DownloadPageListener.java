/*
 * Watches page changes in the download screen's ViewPager and toggles the manage text: hidden on
 * the first page, shown on every other page. Scroll state and scroll offset callbacks do nothing.
 */
package com.tallania.app.activity;

import android.view.View;

class DownloadPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MyDownloadActivity activity;

    DownloadPageListener( MyDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {

        // Position 0 is the only page without the manage action; position 1 or higher shows it.
        if (position == 0 ) {
            activity.manageText.setVisibility(View.GONE);
        }
        else {
            activity.manageText.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Keeps the owner's emoji page index in step with the selected pager page; the emoji click handler
 * uses that index to offset item positions. Scroll callbacks are ignored.
 */
package com.tallania.app.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatViewSignalA owner;
    PageChangeListener(ChatViewSignalA chat) {
        owner = chat;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.facePageIndex = position;
    }
}

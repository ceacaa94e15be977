/*
 * A page listener for the emoji pager that stores the selected page in chatView.currentFacePage,
 * which EmojiItemClickListener2 multiplies by 20 to find an emoji's index. Scroll callbacks are
 * ignored.
 */
package com.tallania.app.view;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	// 记录当前选中的表情页
	@Override
	public void onPageSelected(int i) {
		chatView.currentFacePage = i;
	}

	PagerChangeListener(ChatView chatview) {
		super();
		chatView = chatview;
	}

	final ChatView chatView;

}

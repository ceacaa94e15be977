package com.tallania.app.view;

import android.support.v4.view.ea;

class PagerChangeListener implements ea {
	@Override
	public void a(int i) {
	}

	@Override
	public void a(int i, float f, int j) {
	}

	// 记录当前选中的表情页
	@Override
	public void b(int i) {
		chatView.currentFacePage = i;
	}

	PagerChangeListener(ChatView chatview) {
		super();
		chatView = chatview;
	}

	final ChatView chatView;

}

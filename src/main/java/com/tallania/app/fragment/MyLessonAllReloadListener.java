/*
 * Retry action for all lessons: shows the loading state, then calls requestLessons again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

class MyLessonAllReloadListener implements OnRefreshListener {
    final MyLessonAllFragment fragment;

    MyLessonAllReloadListener(MyLessonAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.requestLessons();
    }
}

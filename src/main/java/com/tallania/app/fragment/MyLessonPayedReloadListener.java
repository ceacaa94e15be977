/*
 * Retry action for paid lessons: shows the loading state, then calls requestLessons again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

class MyLessonPayedReloadListener implements OnRefreshListener {
    final MyLessonPayedFragment fragment;

    MyLessonPayedReloadListener(MyLessonPayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.requestLessons();
    }
}

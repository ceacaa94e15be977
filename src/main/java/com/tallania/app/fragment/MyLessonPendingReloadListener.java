/*
 * Retry action for pending-payment lessons: shows the loading state, then calls requestLessons
 * again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

class MyLessonPendingReloadListener implements OnRefreshListener {
    final MyLessonPendingPayedFragment fragment;

    MyLessonPendingReloadListener(MyLessonPendingPayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.requestLessons();
    }
}

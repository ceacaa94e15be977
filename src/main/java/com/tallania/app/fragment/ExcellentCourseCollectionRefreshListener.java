/*
 * Pull-to-refresh callback for the excellent-course collection list: it switches the fragment's
 * loading layout to its loading state, then asks the fragment to load data again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 精品课程收藏 - 刷新监听
 */
class ExcellentCourseCollectionRefreshListener implements OnRefreshListener {
    final ExcellentCourseCollectionFragment fragment;

    ExcellentCourseCollectionRefreshListener(ExcellentCourseCollectionFragment excellentCourseCollectionFragment) {
        this.fragment = excellentCourseCollectionFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadData();
    }
}

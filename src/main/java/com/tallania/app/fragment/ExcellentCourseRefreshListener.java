/*
 * Pull-to-refresh callback for the excellent-course list: it shows the loading state, then asks
 * the fragment to load data again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 优质课程 - 刷新监听
 */
class ExcellentCourseRefreshListener implements OnRefreshListener {
    final ExcellentCourseFragment fragment;

    ExcellentCourseRefreshListener(ExcellentCourseFragment excellentCourseFragment) {
        this.fragment = excellentCourseFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadData();
    }
}

/*
 * Pull-to-refresh callback for the live-course list: it shows the loading state, then calls the
 * fragment's reloadCourses rather than loadData.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 在线直播 - 刷新监听
 */
class LiveOnlineRefreshListener implements OnRefreshListener {
     final LiveOnlineFragment fragment;

    LiveOnlineRefreshListener(LiveOnlineFragment liveOnlineFragment) {
        this.fragment = liveOnlineFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.reloadCourses();
    }
}

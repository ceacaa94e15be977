/*
 * Pull-to-refresh callback for the live-course collection: it puts the loading layout into its
 * loading state, then calls the fragment's loadData.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 在线直播收藏 - 刷新监听
 */
class LiveOnlineCollectionRefreshListener implements OnRefreshListener {
    final LiveOnlineCollectionFragment fragment;

    LiveOnlineCollectionRefreshListener(LiveOnlineCollectionFragment liveOnlineCollectionFragment) {
        this.fragment = liveOnlineCollectionFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadData();
    }
}

/*
 * On pull to refresh, switches the collection page to its loading state and asks the fragment to
 * reload its resources.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 教学资源收藏 - 刷新监听
 */
class TeachingResourceCollectionRefreshListener implements OnRefreshListener {
    final TeachingResourceCollectionFragment fragment;

    TeachingResourceCollectionRefreshListener(TeachingResourceCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadResources();
    }
}

/*
 * On pull to refresh, puts the resource page into its loading state and reloads through
 * reloadWithFilters, so the current filters apply to the refreshed list.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 教学资源 - 刷新监听
 */
class TeachingResourceRefreshListener implements OnRefreshListener {
    final TeachingResourceFragment fragment;

    TeachingResourceRefreshListener(TeachingResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.reloadWithFilters();
    }
}

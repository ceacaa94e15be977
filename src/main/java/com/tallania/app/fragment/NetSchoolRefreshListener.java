/*
 * Retry action for the online-school list: it shows the loading state, then asks the fragment to
 * load the schools again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 网上学校 - 重试
 */
class NetSchoolRefreshListener implements OnRefreshListener {
    final NetSchoolFragment fragment;

    NetSchoolRefreshListener(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadSchools();
    }
}

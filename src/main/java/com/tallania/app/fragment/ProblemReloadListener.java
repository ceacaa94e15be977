/*
 * Retry action for the problem list: shows the loading state, then calls refreshFilters rather
 * than requesting directly.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

class ProblemReloadListener implements OnRefreshListener {
    final MassiveProblemFragment fragment;

    ProblemReloadListener(MassiveProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.refreshFilters();
    }
}

/*
 * Retry action for the paper list: switches the loading layout to loading, then calls loadPapers
 * again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

class MassivePaperReloadListener implements OnRefreshListener {
    final MassivePaperFragment fragment;

    MassivePaperReloadListener(MassivePaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadPapers();
    }
}

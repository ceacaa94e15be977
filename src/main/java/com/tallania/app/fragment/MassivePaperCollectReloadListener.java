/*
 * Retry action for the collected-papers list: switches the loading layout to its loading state,
 * then calls loadPapers again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

class MassivePaperCollectReloadListener implements OnRefreshListener {
    final MassivePaperCollectFragment fragment;

    MassivePaperCollectReloadListener(MassivePaperCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadPapers();
    }
}

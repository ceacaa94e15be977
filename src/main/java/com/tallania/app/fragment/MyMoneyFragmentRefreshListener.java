/*
 * Retry action for the wallet screen: it puts the loading layout back into its loading state, then
 * asks the fragment to fetch the balance again.
 */
package com.tallania.app.fragment;

import com.tallania.app.view.OnRefreshListener;

/*
 * 我的钱包 - 重新加载余额
 */
class MyMoneyFragmentRefreshListener implements OnRefreshListener {
    final MyMoneyFragment fragment;

    MyMoneyFragmentRefreshListener(MyMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingLayout.showLoading();
        fragment.loadBalance();
    }
}

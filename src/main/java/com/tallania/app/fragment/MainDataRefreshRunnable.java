/*
 * Ends the pull-to-refresh on the UI thread when the fetched data equals the cache, leaving the
 * list as it is.
 */
package com.tallania.app.fragment;

class MainDataRefreshRunnable implements Runnable {
    final MainDataParser parent;

    MainDataRefreshRunnable(MainDataParser parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.fragment.listView.onRefreshComplete();
    }
}

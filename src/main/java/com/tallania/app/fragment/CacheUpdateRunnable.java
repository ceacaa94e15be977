/*
 * Runs on the UI thread after a cache load to redraw the main list from itemsByType and end the
 * pull-to-refresh.
 */
package com.tallania.app.fragment;

class CacheUpdateRunnable implements Runnable {
    final CacheLoadRunnable parent;

    CacheUpdateRunnable(CacheLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.adapter.notifyDataSetChanged();
        parent.fragment.listView.onRefreshComplete();
    }
}

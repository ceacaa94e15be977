/*
 * Redraws the main list from the newly parsed itemsByType and ends the pull-to-refresh, on the UI
 * thread.
 */
package com.tallania.app.fragment;

class MainDataUpdateRunnable implements Runnable {
    final MainDataParser parent;

    MainDataUpdateRunnable(MainDataParser parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.fragment.adapter.notifyDataSetChanged();
        parent.listener.fragment.listView.onRefreshComplete();
    }
}

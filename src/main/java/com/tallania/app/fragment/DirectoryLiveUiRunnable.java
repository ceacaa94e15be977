/*
 * Runs on the UI thread after parsing. It rebinds every adapter row from the new liveItems, then
 * reports the fragment as shown to the host activity.
 */
package com.tallania.app.fragment;

import com.tallania.app.activity.CourseDetailsActivity;

class DirectoryLiveUiRunnable implements Runnable {
    final DirectoryLiveParseTask parent;

    DirectoryLiveUiRunnable(DirectoryLiveParseTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.adapter.notifyDataSetChanged();
        ((CourseDetailsActivity) parent.parent.fragment.getActivity()).onFragmentShown(parent.parent.fragment);
    }
}

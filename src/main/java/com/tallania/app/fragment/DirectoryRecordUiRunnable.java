/*
 * Runs on the UI thread once records are parsed and only reports the fragment as shown.
 */
package com.tallania.app.fragment;

class DirectoryRecordUiRunnable implements Runnable {
    final DirectoryRecordParseTask parent;

    DirectoryRecordUiRunnable(DirectoryRecordParseTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.activity.onFragmentShown(parent.parent.fragment);
    }
}

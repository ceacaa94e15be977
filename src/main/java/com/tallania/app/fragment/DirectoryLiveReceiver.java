/*
 * Broadcast receiver for the live directory fragment. The retry action reloads the directory, the
 * refresh action rebinds only the header at adapter position 0, and other actions are ignored.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DirectoryLiveReceiver extends BroadcastReceiver {
    final DirectoryLiveFragment fragment;

    DirectoryLiveReceiver(DirectoryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.tallania.ykt.retrygetdetails")) {
            fragment.loadDirectory();
        } else if (intent.getAction().equals("com.tallania.ykt.refreshliveheader")) {
            fragment.adapter.notifyItemChanged(0);
        }
    }
}

/*
 * Hides the title and bottom control bars unless isVideoReady is set; LiveVideoFocusListener ties
 * that flag to the input box holding focus.
 */
package com.tallania.app.activity;

import android.view.View;

class HideControlsRunnable implements Runnable {
    final LiveVideoActivity activity;

    HideControlsRunnable(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 隐藏控制面板
        if (!activity.isVideoReady) {
            activity.videoTitleLayout.setVisibility(View.GONE);
            activity.videoBottomLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Copies the input box's focus into isVideoReady; HideControlsRunnable checks that flag to keep
 * the control bars visible while the user types.
 */
package com.tallania.app.activity;

import android.view.View;

/**
 * 监听文本框焦点，获取焦点后控制面板常为可见。
 */
class LiveVideoFocusListener implements View.OnFocusChangeListener {
    final LiveVideoActivity activity;

    LiveVideoFocusListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.isVideoReady = hasFocus;
    }
}

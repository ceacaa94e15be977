/*
 * Back-button click handler that closes the video history activity by calling finish on it.
 */
package com.tallania.app.activity;

import android.view.View;

/**
 * 返回按钮监听器
 */
class HistoryFinishListener implements View.OnClickListener {
    final MyVideoHistoryActivity activity;

    HistoryFinishListener(MyVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public  void onClick( View view) {
        activity.finish();
    }

}

/*
 * Play button handler. It re-enables touch, shows the player, sets the title, and points the video
 * view at the live address joined to the video path with a slash.
 */
package com.tallania.app.activity;

import android.view.View;

class LiveVideoPlayClickListener implements View.OnClickListener {
    final LiveVideoActivity activity;

    LiveVideoPlayClickListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isTouchEnabled = true;
        // 视频播放
        activity.showPlayer();
        // 设置视频标题
        activity.fileNameText.setText(activity.directoryLive == null ? ""
                : activity.directoryLive.getTitle());
        // With no directoryLive, both the title and the path fall back to an empty string.
        activity.videoView
                .setVideoPath(activity.directoryLive == null ? ""
                        : activity.directoryLive.getLiveAddress() + "/"
                        + activity.directoryLive.getVideoPath());
    }
}

/*
 * On any player error, shows the failure view and clears isTouchEnabled. Returning true tells the
 * player the error was handled.
 */
package com.tallania.app.activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LiveErrorListener implements IMediaPlayer.OnErrorListener {
    final LiveVideoActivity activity;

    LiveErrorListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // 显示播放失败
        activity.showFailure();
        activity.isTouchEnabled = false;
        return true;
    }
}

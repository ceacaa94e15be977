/*
 * Starts playback as soon as the player is prepared, then lets the activity switch its views to
 * the playing state.
 */
package com.tallania.app.activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LivePreparedListener implements IMediaPlayer.OnPreparedListener {
    final LiveVideoActivity activity;

    LivePreparedListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // 能够播放后，直接进行播放。
        mp.start();
        activity.showPlayback();
    }
}

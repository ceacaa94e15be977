/*
 * When the MediaPlayer finishes, calls AppConfigManager's stopPlaying on the manager it was built
 * with.
 */
package com.tallania.app.utils;

import android.media.MediaPlayer;

/**
 * 语音播放完毕：停止图标动画并释放播放器
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final AppConfigManager manager;

    VoiceCompletionListener(AppConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        manager.stopPlaying();
    }
}

/*
 * Single-method callback that MediaController.doPauseResume() calls when it starts playback.
 */
package com.tallania.app.ijkplayer;

/**
 * 从控制条开始/继续播放时回调，用来隐藏视频上的覆盖图标
 */
public interface PlayerHideListener {
    void hideOverlay();
}

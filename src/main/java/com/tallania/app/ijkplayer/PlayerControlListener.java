/*
 * Single-method callback that MediaController.hide() calls after the bar is hidden.
 */
package com.tallania.app.ijkplayer;

/**
 * 播放控制条隐藏后回调，用来更新视频上的覆盖图标
 */
public interface PlayerControlListener {
    void updateOverlayVisibility();
}

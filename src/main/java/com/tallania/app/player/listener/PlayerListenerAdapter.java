package com.tallania.app.player.listener;

/**
 * 动画监听的空实现：onPlaying 在动画开始时、onStopped 在动画结束时回调
 */
public abstract class PlayerListenerAdapter {

    public void onPlaying(PlayerEvent e) {
    }

    public void onStopped(PlayerEvent e) {
    }
}

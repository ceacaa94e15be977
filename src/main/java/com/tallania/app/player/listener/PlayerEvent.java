package com.tallania.app.player.listener;

/**
 * 动画开始/结束事件，source 是发出事件的动画
 */
public class PlayerEvent {

    private final Object source;

    public PlayerEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}

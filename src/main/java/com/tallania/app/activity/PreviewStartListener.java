package com.tallania.app.activity;

import com.tallania.app.player.listener.PlayerEvent;
import com.tallania.app.player.listener.PlayerListenerAdapter;

class PreviewStartListener extends PlayerListenerAdapter {
    final PreviewActivity activity;

    PreviewStartListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaying(PlayerEvent e) {
        super.onPlaying(e);
        activity.toggleState = 2;
    }

    @Override
    public void onStopped(PlayerEvent e) {
        super.onStopped(e);
        activity.toggleState = 0;
        activity.hideStatusBarView();
    }
}

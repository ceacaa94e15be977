package com.tallania.app.activity;

import com.tallania.app.player.listener.PlayerEvent;
import com.tallania.app.player.listener.PlayerListenerAdapter;

class PreviewPrepareListener extends PlayerListenerAdapter {
    final PreviewActivity activity;

    PreviewPrepareListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaying(PlayerEvent e) {
        super.onPlaying(e);
        activity.toggleState = 2;
        activity.showStatusBarView();
    }

    @Override
    public void onStopped(PlayerEvent e) {
        super.onStopped(e);
        activity.toggleState = 1;
    }
}

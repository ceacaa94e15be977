/*
 * Samples the voice recorder's volume, updates the chat view's volume icon, then posts
 * chatView.startRecordTask again after 300 ms, so the loop repeats while that field holds this
 * runnable.
 */
package com.tallania.app.view;

class PeriodicUpdateRunnable implements Runnable {
    public void run() {
        double db = chatView.voiceRecorder.getVolume();
        chatView.updateVolumeIcon(db);
        chatView.handler.postDelayed(chatView.startRecordTask, 300L);
    }

    PeriodicUpdateRunnable(ChatView chatview) {
        super();
        chatView = chatview;
    }

    final ChatView chatView;

}

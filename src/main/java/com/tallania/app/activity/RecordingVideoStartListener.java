/*
 * Start button handler: it enables gestures, shows the video view and asks the activity to load
 * the video source, in that order.
 */
package com.tallania.app.activity;

import android.view.View;

class RecordingVideoStartListener implements View.OnClickListener {
    final RecordingVideoActivity activity;

    RecordingVideoStartListener(RecordingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gestureEnabled = true;
        activity.showVideoView();
        activity.loadVideoSource();
    }
}

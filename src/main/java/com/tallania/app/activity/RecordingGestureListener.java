/*
 * Gesture handling for the video player screen. A touch-down records the current playback position
 * and duration. A tap toggles the media controller and immersive mode. A scroll is routed by where
 * it starts and by its direction.
 */
package com.tallania.app.activity;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class RecordingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecordingVideoActivity activity;

    RecordingGestureListener(RecordingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        activity.seekPosition = activity.videoView.getCurrentPosition();
        activity.duration = activity.videoView.getDuration();
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A controller that is already showing is shown again with a 200 ms timeout so it hides
        // quickly; otherwise it stays visible for 5000 ms.
        if (activity.mediaController.isShowing()) {
            activity.mediaController
                    .show(200);
        } else {
            activity.mediaController
                    .show(5000);
        }
        activity.toggleImmersiveMode();
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        float mOldX = e1.getX();
        float mOldY = e1.getY();
        int y = (int) e2.getRawY();
        int x = (int) e2.getRawX();
        Display disp = activity.getWindowManager().getDefaultDisplay();
        int windowWidth = disp.getWidth();
        int windowHeight = disp.getHeight();
        // A mostly vertical drag past the touch slop sets the volume on the right third of the
        // screen and the brightness on the left third. The change is the drag height as a fraction
        // of the screen height: for example, a 540 px upward drag on a 1080 px tall screen gives
        // 0.5. Other drags that are mostly horizontal and past the slop seek by distanceX.
        if (mOldX > windowWidth * 2.0 / 3.0
                && Math.abs(mOldY - y) > activity.touchSlop
                && Math.abs(mOldX - x) < Math.abs(mOldY - y)) {
            activity.adjustVolume((mOldY - y) / windowHeight);
        } else if (mOldX < windowWidth / 3.0
                && Math.abs(mOldY - y) > activity.touchSlop
                && Math.abs(mOldX - x) < Math.abs(mOldY - y)) {
            activity.adjustBrightness((mOldY - y) / windowHeight);
        } else {
            if (Math.abs(mOldX - x) > activity.touchSlop
                    && Math.abs(mOldX - x) > Math.abs(mOldY - y)) {
                activity.seekByScroll(distanceX);
            }
        }
        return super
                .onScroll(e1, e2, distanceX, distanceY);
    }
}

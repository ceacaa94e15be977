/*
 * Turns touch gestures on the video player into playback controls for the recorded course screen.
 * onDown records the current position and duration for later seeking. A single tap shows the media
 * controller, and in landscape also toggles immersive mode. onScroll picks volume, brightness or
 * seeking from where the drag started and which direction dominates.
 */
package com.tallania.app.activity;

import android.content.res.Configuration;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CourseDetailsRecordActivity activity;

    PlayerGestureListener(CourseDetailsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // These values are stored on the activity at each touch-down, so seeking during the drag
        // that follows can start from them.
        activity.seekPosition = activity.videoView.getCurrentPosition();
        activity.totalDuration = activity.videoView.getDuration();
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.mediaController.isShowing()) {
            // An already visible controller gets a 200 ms timeout, so it hides soon after; a
            // hidden one stays for 5000 ms.
            activity.mediaController.show(200);
        } else {
            activity.mediaController.show(5000);
        }
        // in landscape, also toggle the immersive mode
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.toggleImmersiveMode();
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // right third: volume, left third: brightness, horizontal: seek
        float beginX = e1.getRawX(), beginY = e1.getRawY();
        // Both points run from the touch-down to the current event, so these deltas grow across
        // the whole drag rather than per event.
        int endY = (int) e2.getRawY(), endX = (int) e2.getRawX();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // On a 1080-wide screen, a drag starting past x=720 that moves more vertically than
        // horizontally and beyond touchSlop changes volume; 270 px upward on a 1920 px screen
        // passes 270/1920 = 0.140625, and downward drags pass negative values.
        if (beginX > screenWidth * 2.0 / 3.0 && Math.abs(beginY - endY) > activity.touchSlop && Math.abs(beginX - endX) < Math.abs(beginY - endY)) {
            activity.adjustVolume((beginY - endY) / screenHeight);
        } else if (beginX < screenWidth * 1.0 / 3.0 && Math.abs(beginY - endY) > activity.touchSlop && Math.abs(beginX - endX) < Math.abs(beginY - endY)) {
            activity.adjustBrightness((beginY - endY) / screenHeight);
        } else if (Math.abs(beginX - endX) > activity.touchSlop && Math.abs(beginX - endX) > Math.abs(beginY - endY)) {
            activity.adjustSeek(distanceX);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}

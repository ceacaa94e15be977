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
        activity.seekPosition = activity.videoView.getCurrentPosition();
        activity.totalDuration = activity.videoView.getDuration();
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.mediaController.isShowing()) {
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
        float beginY = e1.getRawX(), beginX = e1.getRawY();
        int endY = (int) e2.getRawY(), endX = (int) e2.getRawX();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        if (beginY > screenWidth * 2.0 / 3.0 && Math.abs(beginX - endY) > activity.touchSlop && Math.abs(beginY - endX) < Math.abs(beginX - endY)) {
            activity.adjustVolume((beginX - endY) / screenHeight);
        } else if (beginY < screenWidth * 1.0 / 3.0 && Math.abs(beginX - endY) > activity.touchSlop && Math.abs(beginY - endX) < Math.abs(beginX - endY)) {
            activity.adjustBrightness((beginX - endY) / screenHeight);
        } else if (Math.abs(beginY - endX) > activity.touchSlop && Math.abs(beginY - endX) > Math.abs(beginX - endY)) {
            activity.adjustSeek(distanceX);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}

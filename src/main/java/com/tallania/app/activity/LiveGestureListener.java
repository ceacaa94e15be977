/*
 * Gesture handling for the video screen. A single tap toggles the control bars and, in landscape,
 * immersive mode. A vertical drag on the right third of the screen changes volume, and on the left
 * third changes brightness.
 */
package com.tallania.app.activity;

import android.content.res.Configuration;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LiveVideoActivity activity;

    LiveGestureListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * 轻触屏幕事件监听。根据视频显示控制面板的可见性进行相应的显示或隐藏。
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // 切换控制面板的显示状态
        if (activity.videoTitleLayout.getVisibility() == View.VISIBLE
                && activity.videoBottomLayout.getVisibility() == View.VISIBLE) {
            // 控制面板为显示状态时，触屏后隐藏控制面板
            activity.videoTitleLayout.setVisibility(View.GONE);
            activity.videoBottomLayout.setVisibility(View.GONE);
        } else {
            // 控制面板为隐藏状态时，触屏后显示控制面板
            activity.showControls();
        }
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.toggleImmersiveMode();
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 滑动的距离(起点位置)
        float x = e1.getX();
        float y = e1.getRawY();
        // 滑动的距离(终点位置)
        int moveY = (int) e2.getRawY();
        Display disp = activity.getWindowManager().getDefaultDisplay();
        // 获取屏幕的宽度
        int windowWidth = disp.getWidth();
        // 获取屏幕的高度
        int windowHeight = disp.getHeight();
        // The drag amount is a fraction of screen height and is positive when moving up. For
        // example, on a 1920 px tall screen a drag from y 1000 to 520 gives 480/1920 = 0.25. Drags
        // within touchSlop, or starting in the middle third, change nothing.
        if (x > windowWidth * 2.0 / 3 && Math.abs(y - moveY) > activity.touchSlop) {
            // 调整音量
            activity.adjustVolume((y - moveY) / (windowHeight));
        } else if (x < windowWidth / 3.0 && Math.abs(y - moveY) > activity.touchSlop) {
            // 调整亮度
            activity.adjustBrightness((y - moveY) / (windowHeight));
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}

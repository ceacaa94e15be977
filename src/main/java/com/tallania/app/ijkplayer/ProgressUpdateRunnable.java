/*
 * Refreshes controller progress and reschedules itself to land on whole-second boundaries of
 * playback while the controller is showing.
 */
package com.tallania.app.ijkplayer;

// 控制条显示时每秒刷新一次进度
class ProgressUpdateRunnable implements Runnable {

    final MediaController controller;

    ProgressUpdateRunnable(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        long position = controller.setProgress();
        if (controller.isShowing()) {
            // For example, position 4300 gives a delay of 700, so the next tick falls near 5000. A
            // return value of 0 gives a full 1000.
            controller.postDelayed(this, 1000 - (position % 1000));
        }
    }
}

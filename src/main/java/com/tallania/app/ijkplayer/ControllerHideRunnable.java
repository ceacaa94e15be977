/*
 * Hides the given media controller when run; the code that posts it chooses the delay.
 */
package com.tallania.app.ijkplayer;

// 控制条显示一段时间后自动隐藏
class ControllerHideRunnable implements Runnable {

    final MediaController controller;

    ControllerHideRunnable(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.hide();
    }
}

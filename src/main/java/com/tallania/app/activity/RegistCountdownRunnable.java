/*
 * Countdown worker that sends message -9 to the activity's handler once per tick for 60 ticks,
 * then sends -8. Each tick sleeps one second, so a run blocks its thread for about a minute.
 */
package com.tallania.app.activity;

class RegistCountdownRunnable implements Runnable {
    final RegistActivity activity;

    RegistCountdownRunnable(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 60; i > 0; i--) {
            activity.handler.sendEmptyMessage(-9);
            if (i <= 0) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        activity.handler.sendEmptyMessage(-8);
    }
}

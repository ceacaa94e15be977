/*
 * Background countdown for the get-code button. It posts a tick message (-9) to the fragment's
 * handler once a second, 60 times, then one finish message (-8).
 */
package com.tallania.app.fragment;

class PasswordResetCountdownRunnable implements Runnable {
    final PasswordResetFristFragment fragment;

    PasswordResetCountdownRunnable(PasswordResetFristFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 60; i > 0; i--) {
            fragment.handler.sendEmptyMessage(-9);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        fragment.handler.sendEmptyMessage(-8);
    }
}

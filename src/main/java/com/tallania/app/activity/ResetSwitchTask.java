/*
 * Timer task that, when it fires, sets the static MainActivity.exitPending flag back to false.
 */
package com.tallania.app.activity;

import java.util.TimerTask;

class ResetSwitchTask extends TimerTask {
    final MainActivity mainActivity;

    ResetSwitchTask( MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.exitPending = false;
    }

}

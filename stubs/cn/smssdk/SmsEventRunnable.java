// Stand-in for SMSSDK (Mob SMS verification SDK, not served by any registry): delivers one result to the handlers.
package cn.smssdk;

import java.util.ArrayList;

class SmsEventRunnable implements Runnable {

    final int event;
    final int result;
    final Object data;

    SmsEventRunnable(int event, int result, Object data) {
        this.event = event;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        ArrayList<EventHandler> targets;
        synchronized (SMSSDK.handlers) {
            targets = new ArrayList<>(SMSSDK.handlers);
        }
        for (EventHandler handler : targets) {
            handler.afterEvent(event, result, data);
        }
    }
}

/*
 * SMS event callback that packs the event, result and data into a message and sends it to the
 * activity's handler, so they are processed on that handler's thread.
 */
package com.tallania.app.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

class RegistSmsEventHandler extends EventHandler {
    final RegistActivity activity;

    RegistSmsEventHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}

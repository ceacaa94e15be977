/*
 * Forwards each SMS SDK event to the password reset fragment by packing the event, result and data
 * into a Message and sending it to the fragment's handler.
 */
package com.tallania.app.fragment;

import android.os.Message;

import cn.smssdk.EventHandler;

class PasswordResetSmsEventHandler extends EventHandler {
    final PasswordResetFristFragment fragment;

    PasswordResetSmsEventHandler(PasswordResetFristFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        Message msg = new Message();
        // The handler must read arg1 as the event code, arg2 as the result code and obj as the
        // payload.
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        fragment.handler.sendMessage(msg);
    }
}

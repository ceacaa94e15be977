/*
 * Touch listener that consumes only ACTION_MOVE events (action 2), so down, up and other actions
 * still reach the view's normal handling.
 */
package com.tallania.app.view;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {
    final ChatViewSignalA owner;
    MoveTouchListener(ChatViewSignalA chat) {
        owner = chat;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean res = false;
        int action = event.getAction();
        if (action == 2 ) {
            res = true;
        }
        return res;
    }
}

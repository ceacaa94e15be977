/*
 * Consumes only ACTION_MOVE touches by returning true, so drags never reach the view's own
 * handling; every other action passes through.
 */
package com.tallania.app.view;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = false;
        if (motionevent.getAction() == MotionEvent.ACTION_MOVE)
            flag = true;
        return flag;
    }

    ChatTouchListener(ChatView chatview) {
        super();
        chatView = chatview;
    }

    final ChatView chatView;

}

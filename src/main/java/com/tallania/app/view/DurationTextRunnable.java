/*
 * Writes a recording length, given in seconds, to the chat view's record-time label; 1000L keeps
 * the millisecond conversion in long arithmetic.
 */
package com.tallania.app.view;

import com.tallania.app.utils.DateUtils;

class DurationTextRunnable implements Runnable {
    public void run() {
        chatView.recordTimeText.setText(DateUtils.formatDuration(seconds * 1000L));
    }

    DurationTextRunnable(ChatView chatview, int seconds) {
        super();
        chatView = chatview;
        this.seconds = seconds;
    }

    final ChatView chatView;
    final int seconds;

}

/*
 * Callback for chat items added to or updated in a chat list.
 */
package com.tallania.app.view;

import com.tallania.app.bean.MessageItem;

public interface MessageListener {
    void onMessageAdded(MessageItem messageItem);
    void onMessageUpdated(MessageItem messageItem);
}

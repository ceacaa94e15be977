/*
 * Runs on the owner's handler thread. Each message's object is treated as a chat item, added to
 * the adapter, reported to the optional listener, and then the list scrolls to the bottom.
 */
package com.tallania.app.view;

import android.os.Handler;
import android.os.Message;

import com.tallania.app.bean.MessageItem;

class MessageHandlerCallback implements Handler.Callback {
    final ChatViewSignalA owner;
    MessageHandlerCallback(ChatViewSignalA chat) {
        owner = chat;
    }
    @Override
    public boolean handleMessage(Message message) {
        owner.msgAdapter.addMessage((MessageItem) message.obj);
        if(owner.messageListener!=null)
            owner.messageListener.onMessageAdded((MessageItem)message.obj);
        owner.scrollToBottom();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

/*
 * A Handler callback that takes the MessageItem carried in msg.obj, appends it to the chat adapter
 * and scrolls the chat to the bottom. Returning false lets the Handler's own handleMessage run as
 * well.
 */
package com.tallania.app.view;

import android.os.Handler;
import android.os.Message;

import com.tallania.app.bean.MessageItem;

class MessageHandlerCallback2 implements Handler.Callback {

    public boolean handleMessage(Message handler) {

        MessageItem messageitem = (MessageItem) handler.obj;
        chatView.chatAdapter.addMessage(messageitem);
        chatView.scrollToBottom();
        return false;
    }

    MessageHandlerCallback2(ChatView chatview) {
        super();
        chatView = chatview;
    }

    final ChatView chatView;

}

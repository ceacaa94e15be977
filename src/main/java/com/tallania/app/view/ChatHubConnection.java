/*
 * Hub connection that reports its state changes to the chat view that owns it. When it connects,
 * it posts a "joined the room" notice to the view's handler as a message item. When it disconnects
 * or hits an error, it calls the view's connectHub again with the same hub URL. Reconnection is
 * therefore driven entirely by these callbacks.
 */
package com.tallania.app.view;

import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.tallania.app.R;
import com.tallania.app.bean.MessageItem;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.StateBase;

class ChatHubConnection extends HubConnection {
    final ChatViewSignalA owner;
    ChatHubConnection(ChatViewSignalA chat,String url,Context context, ITransport params) {
        super(url,context,params);
        owner = chat;
    }
    @Override
    public void OnStateChanged(StateBase oldState, StateBase newState) {
        ConnectionState connectState= newState.getState();
        switch (connectState) {
            case Connected:
                    // The notice has an empty sender name and avatar, uses the local time, and
                    // passes true in the slot the receivers use for "from someone else".
                    MessageItem messageItem = new MessageItem(1, "", System.currentTimeMillis(), owner.context.getResources().getString(R.string.success_joined_chatRoom), "", true,0,0);
                    Message message = new Message();
                    message.obj = messageItem;
                    owner.handler.sendMessage(message);
                    if(owner.hubConnection == null)
                        return ;
                break;
            case Disconnected:
                // A disconnect triggers an immediate reconnect, with no delay or retry limit shown
                // here.
                owner.connectHub(Uri.parse("http://www.chat-service.example/signalr/hubs"),false);
                break;

        }
    }
    @Override
    public void  OnError(Exception ex) {
        // Errors take the same reconnect path as a disconnect.
        owner.connectHub(Uri.parse("http://www.chat-service.example/signalr/hubs"), false);
    }
}

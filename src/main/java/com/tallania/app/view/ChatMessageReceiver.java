/*
 * Turns each incoming hub message into a chat item and posts it to the owner's handler. Arguments
 * are read by position: index 0 is the sender's info as JSON, index 2 the text and index 3 a
 * marker.
 */
package com.tallania.app.view;

import android.os.Message;

import com.tallania.app.bean.ChatRoomUserInfo;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.zsoft.signala.hubs.HubOnDataCallback;

import org.json.JSONArray;

class ChatMessageReceiver extends HubOnDataCallback {
    final ChatViewSignalA owner;
    ChatMessageReceiver(ChatViewSignalA chat) {
        owner = chat;
    }
    @Override
    public void OnReceived(JSONArray args) {
        String str;
        if (args != null) {
            str = args.toString();
        }else{
            str = "";
        }
        String str2 = "接收到的消息-------------------";
        LogUtils.log(str2, str);
        // The marker counts as set when its text contains the character 1 anywhere.
        boolean flag=args.opt(3).toString().contains("1");
        ChatRoomUserInfo chatRoomUserInfo = JsonUtils.fromJson(args.opt(0).toString(), ChatRoomUserInfo.class);
        // A message is dropped only when the marker is set and the sender is the current user. For
        // example, marker "1" from self is skipped, while marker "0" from self is shown as the
        // user's own message.
        if(!flag||!chatRoomUserInfo.getUserId().equals(owner.userCode)){
            boolean isFromOther=!chatRoomUserInfo.getUserId().equals(owner.userCode);
            MessageItem messageItem = new MessageItem(1, chatRoomUserInfo.getUserName(), System.currentTimeMillis(),args.opt(2).toString(), chatRoomUserInfo.getHeadPic(), isFromOther,0,0);
            Message message = new Message();
            message.obj = messageItem;
            owner.handler.sendMessage(message);
        }
    }
}

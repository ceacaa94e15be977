/*
 * Handles room-join events from the hub. When someone other than the current user joins, it posts
 * a greeting item to the owner's handler with the joiner's name and avatar, marked as from someone
 * else.
 */
package com.tallania.app.view;

import android.os.Message;

import com.tallania.app.R;
import com.tallania.app.bean.ChatRoomUserInfo;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.zsoft.signala.hubs.HubOnDataCallback;

import org.json.JSONArray;

class RoomJoinReceiver extends HubOnDataCallback {
    final ChatViewSignalA owner;
    RoomJoinReceiver(ChatViewSignalA chat) {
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
        String str2 = "进入房间接收到的消息----------";
        LogUtils.log(str2, str);
        // Null arguments are logged as an empty string and then ignored.
        if (args == null) {
            return;
        }
        // Index 0 carries the joiner's info as JSON.
        ChatRoomUserInfo chatRoomUserInfo = JsonUtils.fromJson(args.opt(0).toString(), ChatRoomUserInfo.class);
        //不是自己发的
        if (!chatRoomUserInfo.getUserId().equals(owner.userCode)) {
            // The greeting is the localized format string with the joiner's name filled in,
            // stamped with the local receive time.
            MessageItem messageItem = new MessageItem(1, chatRoomUserInfo.getUserName(), System.currentTimeMillis(), String.format(owner.context.getResources().getString(R.string.hello_everyOne_i_am_who), chatRoomUserInfo.getUserName()), chatRoomUserInfo.getHeadPic(), true,0,0);
            Message message = new Message();
            message.obj = messageItem;
            owner.handler.sendMessage(message);
        }
    }
}

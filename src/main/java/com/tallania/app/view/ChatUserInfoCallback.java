/*
 * Finishes showing a received message once the sender's profile arrives. It caches the avatar and
 * nickname under the user code, builds a message item from the message time and body, and posts it
 * to the chat view's UI handler. The error callback is empty, so a failed lookup shows nothing.
 */
package com.tallania.app.view;

import android.content.ContentValues;
import android.os.Message;

import com.android.volley.VolleyError;
import com.easemob.chat.EMMessage;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;

import org.json.JSONObject;

class ChatUserInfoCallback implements JsonResponseListener {
    final ChatView chatView;
    final EMMessage message;
    final String body;
    ChatUserInfoCallback(ChatView chatView, EMMessage eMMessage, String messageData) {
        this.chatView=chatView;
        this.message=eMMessage;
        this.body=messageData;
    }

    @Override
    public void onSuccess(JSONObject response) {
        User user = JsonUtils.fromJson(response.toString(), User.class);
        ContentValues values = new ContentValues();
        values.put("avatar", user.getHeadPic());
        values.put("nick",user.getUserName());

        // The cache is updated before the item is posted, so later lookups for this user code see
        // the new avatar and nickname.
        chatView.userCache.updateUser(user.getUserCode(), values);
        //刷新UI
        MessageItem msgItem = new MessageItem(1, user.getUserName(), message.getMsgTime(), body.substring(5, body.length() - 1), user.getHeadPic(),chatView.cancelled, 0,0);
        // In chat type 2 the item also carries the circle id as its target and the message's
        // sender as its source.
        if (ChatActivity.chatType == 2) {
            msgItem.setTo(ChatActivity.myCircleId);
            msgItem.setFrom(message.getFrom());
        }
        Message msg = new Message();
        msg.obj = msgItem;
        chatView.uiHandler.sendMessage(msg);
    }

    @Override
    public void onError(VolleyError error) {

    }
}

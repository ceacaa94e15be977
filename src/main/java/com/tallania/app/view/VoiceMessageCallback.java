/*
 * Called with a sender's profile JSON for an incoming voice message. It updates the sender's
 * avatar and nickname in the chat view's user cache and builds a voice MessageItem (type 4) from
 * the message time, the body's local file and its length. It then sends that item to
 * chatView.uiHandler in msg.obj. Errors are only logged.
 */
package com.tallania.app.view;

import android.content.ContentValues;
import android.os.Message;

import com.android.volley.VolleyError;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class VoiceMessageCallback implements JsonResponseListener {
    public void onSuccess(JSONObject jsonobject) {
        User user = JsonUtils.fromJson(jsonobject.toString(), com.tallania.app.bean.User.class);
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("avatar", user.getHeadPic());
        contentvalues.put("nick", user.getUserName());
        chatView.userCache.updateUser(user.getUserCode(), contentvalues);
        // Unlike the image callback, this uses the message's own timestamp and passes the voice
        // length as the last argument.
        MessageItem messageitem = new MessageItem(4, user.getUserName(), message.getMsgTime(), body.getLocalUrl(), user.getHeadPic(), true, 0, body.getLength());
        // In chat type 2 the item is addressed to ChatActivity.myCircleId and keeps the original
        // sender.
        if (ChatActivity.chatType == 2) {
            messageitem.setTo(ChatActivity.myCircleId);
            messageitem.setFrom(message.getFrom());
        }
        Message msg = new Message();
        msg.obj = messageitem;
        chatView.uiHandler.sendMessage(msg);
    }

    public void onError(VolleyError volleyerror) {
        LogUtils.log("error-------", volleyerror.toString());
    }

    VoiceMessageCallback(ChatView chatview, EMMessage emmessage, VoiceMessageBody voicemessagebody) {
        super();
        chatView = chatview;
        message = emmessage;
        body = voicemessagebody;
    }

    final ChatView chatView;
    final EMMessage message;
    final VoiceMessageBody body;

}

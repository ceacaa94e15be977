/*
 * Called with a sender's profile JSON for an incoming image message. It refreshes the sender's
 * avatar and nickname in the chat view's user cache and builds an image MessageItem (type 2) with
 * the local path and remote URL. It then sends that item to chatView.uiHandler in a Message's obj.
 * Errors are only logged.
 */
package com.tallania.app.view;

import android.content.ContentValues;
import android.os.Message;

import com.android.volley.VolleyError;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.bean.User;
import com.tallania.app.im.helper.ImagePathHelper;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class ImageMessageCallback implements JsonResponseListener {
    public void onSuccess(JSONObject jsonobject) {
        User user = JsonUtils.fromJson(jsonobject.toString(), com.tallania.app.bean.User.class);
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("avatar", user.getHeadPic());
        contentvalues.put("nick", user.getUserName());
        // Keyed by the user code from the JSON, so the cached row for this sender gets the fresh
        // avatar and nickname.
        chatView.userCache.updateUser(user.getUserCode(), contentvalues);
        ImageMessageBody imagemessagebody = (ImageMessageBody) message.getBody();
        LogUtils.log("图片消息--------------", imagemessagebody.toString());
        String imagePath = ImagePathHelper.getImagePath(imagemessagebody.getLocalUrl());
        // Stamped with the receive time from System.currentTimeMillis, not with the message's own
        // time.
        MessageItem messageitem = new MessageItem(2, user.getUserName(), System.currentTimeMillis(), imagePath, user.getHeadPic(), true, 0, 0);
        messageitem.setRemoteUrl(imagemessagebody.getRemoteUrl());
        // Chat type 2 gets an explicit recipient, the circle id, and keeps the original sender.
        if (ChatActivity.chatType == 2) {
            messageitem.setTo(ChatActivity.myCircleId);
            messageitem.setFrom(message.getFrom());
        }
        Message msg = new Message();
        msg.obj = messageitem;
        // The item travels as msg.obj, the field that a handler callback such as
        // MessageHandlerCallback2 casts back to MessageItem.
        chatView.uiHandler.sendMessage(msg);
    }

    public void onError(VolleyError volleyerror) {
        LogUtils.log("error-------", volleyerror.toString());
    }

    ImageMessageCallback(ChatView chatview, EMMessage emmessage) {
        super();
        chatView = chatview;
        message = emmessage;
    }

    final ChatView chatView;
    final EMMessage message;

}

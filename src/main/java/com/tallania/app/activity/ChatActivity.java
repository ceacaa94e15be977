/*
 * Opens a one-to-one or group chat, chosen by the intent's type extra. It publishes the target ID,
 * title, type and circle ID in static fields that other code can read while the screen lives. For
 * a single chat it takes a cached name at once and also requests the user's info over HTTP. It
 * then marks the conversation read, broadcasts the unread change and hands the activity to
 * ChatView. Permission results go to the registered ActionCallback.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.tallania.app.R;
import com.tallania.app.bean.User;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.StatusBarColorUtils;
import com.tallania.app.view.ChatView;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class ChatActivity extends BaseActivity {

    /**
     * Static and reset in onDestroy, so these fields describe only the chat that is currently
     * open.
     */
    public static String chatTargetId;
    public static String chatTitle = "";
    public static int chatType = -1;
    public static String myCircleId;

    ChatView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared before setContentView so BaseActivity neither wraps the layout nor runs its
        // status-bar setup; the colour is applied later through StatusBarColorUtils.
        this.statusBarEnabled = false;
        this.statusBarInit = false;

        Intent intent = this.getIntent();

        chatType = intent.getIntExtra("type", -1);
        if (chatType == 1) { //单聊
            chatTargetId = ((User) intent.getParcelableExtra("user")).getUserCode();

            EaseUserDao easeUserDao = new EaseUserDao(this);
            EaseUser easeUser = easeUserDao.getUser(chatTargetId);
            if (easeUser != null && !TextUtils.isEmpty(easeUser.getNick())) {
                // A mark name, when present, wins over the nickname: nick A with mark B gives the
                // title B.
                chatTitle = TextUtils.isEmpty(easeUser.getMarkName()) ? easeUser.getNick() : easeUser.getMarkName();
                if (chatView != null) {
                    chatView.refreshTitle();
                }
            }

            // The reply arrives asynchronously in ChatUserInfoCallback, tagged getChatUserName.
            HttpUtils2.get("http://api.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + chatTargetId,
                    new ChatUserInfoCallback(this), "getChatUserName");
        } else if (chatType == 2) {
            chatTargetId = this.getIntent().getStringExtra("groupId");
            chatTitle = this.getIntent().getStringExtra("name");
            myCircleId = this.getIntent().getStringExtra("myCircleId");
        }

        setContentView(R.layout.activity_chat);

        StatusBarColorUtils.setStatusBarColor(this, getResources().getColor(R.color.statusbar_bg));

        // Runs after the type branches, so one of them must have set chatTargetId. The
        // conversation's unread messages are cleared, and receivers of the broadcast action are
        // told.
        EMConversation conversation = EMChatManager.getInstance().getConversation(chatTargetId);
        conversation.markAllMessagesAsRead();

        BroadcastManager.getInstance().sendBroadcast(new Intent("action_new_messages_changed"));

        chatView = (ChatView) this.findViewById(R.id.id_chatView);
        chatView.attachActivity(this);
        chatView.requestFocus();
    }

    /**
     * Only one callback is held. A later setter call replaces it, and with none set the four
     * permission methods do nothing.
     */
    private ActionCallback permissionCallback;
    public void setPermissionCallback(ActionCallback callback) {
        this.permissionCallback = callback;
    }

    @PermissionGrant(2)
    public void onCameraGranted() {
        if (permissionCallback != null) {
            permissionCallback.onCameraGranted();
        }
    }

    @PermissionDenied(2)
    public void onCameraDenied() {
        if (permissionCallback != null) {
            permissionCallback.onCameraDenied();
        }
    }

    @PermissionGrant(3)
    public void onRecordAudioGranted() {
        if (permissionCallback != null) {
            permissionCallback.onRecordAudioGranted();
        }
    }

    @PermissionDenied(3)
    public void onRecordAudioDenied() {
        if (permissionCallback != null) {
            permissionCallback.onRecordAudioDenied();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before the statics are reset and before the superclass tears down.
        chatView.unregisterEventListener();

        chatTargetId = "";
        chatTitle = "";
        chatType = -1;
        myCircleId = "";

        super.onDestroy();
    }

}

/*
 * Second step of the chat login chain. Once groups load, it starts loading all conversations with
 * LoadConversationsCallback. On error it reports failure to the activity through its parents.
 */
package com.tallania.app.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class LoadGroupsCallback implements EMCallBack {

    final LoadGroupsRunnable parent;

    LoadGroupsCallback(LoadGroupsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // 加载所有会话
        EMChatManager.getInstance().loadAllConversations(new LoadConversationsCallback(this));
    }

    @Override
    public void onError(int code, String message) {
        parent.parent.activity.onRequestFailed();
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}

/*
 * After the groups load, starts loading all conversations and hands over to
 * ConversationsLoadCallback; a group-loading error goes back through GroupLoader to the login
 * fragment as a failure.
 */
package com.tallania.app.fragment;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class GroupsLoadCallback implements EMCallBack {

    final GroupLoader parent;

    GroupsLoadCallback(GroupLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        EMChatManager.getInstance().loadAllConversations(new ConversationsLoadCallback(this));
    }

    @Override
    public void onError(final int code, final String message) {
        parent.parent.fragment.onLoginFailed();
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}

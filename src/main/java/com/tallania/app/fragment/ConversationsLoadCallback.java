/*
 * Final link of the chat login chain: once all conversations are loaded, it reaches back through
 * GroupsLoadCallback and GroupLoader to LoginCallback and loads that username's info. An error
 * reports login failure.
 */
package com.tallania.app.fragment;

import com.easemob.EMCallBack;

class ConversationsLoadCallback implements EMCallBack {

    final GroupsLoadCallback parent;

    ConversationsLoadCallback(GroupsLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.parent.parent.fragment.loadUserInfo(parent.parent.parent.username);
    }

    @Override
    public void onError(final int code, final String message) {
        parent.parent.parent.fragment.onLoginFailed();
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}

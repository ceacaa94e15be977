/*
 * Last step of the chat login chain. After all conversations load, it reaches back through the
 * group and login callbacks to the activity and user name and starts loading user info. An error
 * is reported as a failed request.
 */
package com.tallania.app.activity;

import com.easemob.EMCallBack;

/**
 * 加载会话的回调。
 * 
 */
class LoadConversationsCallback implements EMCallBack {

    final LoadGroupsCallback parent;

    LoadConversationsCallback(LoadGroupsCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess() {
        // 操作成功
        parent.parent.parent.activity.loadUserInfo(parent.parent.parent.userName);
    }

    @Override
    public void onError(int code, String message) {
        parent.parent.parent.activity.onRequestFailed();
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}

/*
 * Registers the chat account on a worker thread and, on success, logs into chat with the same name
 * and password. Any SDK error is handed to CreateAccountErrorRunnable on the UI thread, which
 * decides whether to log in anyway.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class CreateAccountRunnable implements Runnable {
    final LoginResponseListener owner;
    final String userName;
    final String password;

    CreateAccountRunnable(LoginResponseListener owner, String userName, String password) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // 调用sdk注册方法调用注册接口
            EMChatManager.getInstance().createAccountOnServer(userName, password);
            owner.activity.loginIm(userName, password);
        } catch (final EaseMobException e) {
            owner.activity.runOnUiThread(new CreateAccountErrorRunnable(this, e));
        }
    }

}

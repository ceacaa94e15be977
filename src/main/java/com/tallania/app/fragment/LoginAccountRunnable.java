/*
 * Runs on a worker thread. It creates a chat account through EMChatManager, using the user code as
 * the name and the session key as the password, then calls the fragment's loginIm with the same
 * pair. An EaseMobException thrown in the try block is posted to the UI thread through
 * LoginErrorHandler.
 */
package com.tallania.app.fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

/*
 * 注册并登陆账户的runnable
 */
class LoginAccountRunnable implements Runnable {
    final LoginResponseListener listener;
    final String username;
    final String sessionKey;

    LoginAccountRunnable(LoginResponseListener loginResponseListener, String usercode, String sessionKey) {
        this.listener = loginResponseListener;
        this.username = usercode;
        this.sessionKey = sessionKey;
    }

    @Override
    public void run() {
        try {
            // 注册到环信（以usercode为用户账号，sessionKey为用户密码）
            EMChatManager.getInstance().createAccountOnServer(username, sessionKey);
            // 登录环信
            listener.fragment.loginIm(username,sessionKey);
        } catch (final EaseMobException e) {
            // This runs on a worker thread, so the error handling is posted to the UI thread with
            // runOnUiThread.
            listener.fragment.getActivity().runOnUiThread(new LoginErrorHandler(this, e));
        }
    }
}

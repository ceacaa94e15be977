/*
 * Maps an account login error code to the next step. Code -1015 calls loginIm with the stored
 * username and session key. Code -1001 and every other code report failure.
 */
package com.tallania.app.fragment;

import com.easemob.exceptions.EaseMobException;

class LoginErrorHandler implements Runnable {

    final LoginAccountRunnable outer;
    final EaseMobException error;

    LoginErrorHandler(LoginAccountRunnable outer, EaseMobException error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        switch (error.getErrorCode()) {
            case -1001:
                outer.listener.fragment.onLoginFailed();
                break;
            case -1015:
                outer.listener.fragment.loginIm(outer.username, outer.sessionKey);
                break;
            default:
                outer.listener.fragment.onLoginFailed();
                break;
        }
    }
}

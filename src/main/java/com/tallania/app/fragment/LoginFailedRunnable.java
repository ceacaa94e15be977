/*
 * Reports a chat login failure to the fragment; LoginCallback posts it to the UI thread.
 */
package com.tallania.app.fragment;

class LoginFailedRunnable implements Runnable {

    final LoginCallback parent;

    LoginFailedRunnable(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.onLoginFailed();
    }
}

/*
 * Chat login callback whose results are moved onto the UI thread: success starts group loading
 * through GroupLoader, and failure is reported through LoginFailedRunnable.
 */
package com.tallania.app.fragment;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack {
    final LoginFragment fragment;
    /**
     * Kept so that the last step of the chain can load this user's info.
     */
    final String username;

    LoginCallback(LoginFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    /**
     * 登陆成功的回调
     */
    @Override
    public void onSuccess() {
        fragment.getActivity().runOnUiThread(new GroupLoader(this));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(final int code, final String message) {
        fragment.getActivity().runOnUiThread(new LoginFailedRunnable(this));
    }
}

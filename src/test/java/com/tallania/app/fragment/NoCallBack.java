package com.tallania.app.fragment;

import com.easemob.EMCallBack;

/** An IM callback for the tests' own calls on the other side. */
class NoCallBack implements EMCallBack {
    public void onSuccess() {
    }

    /**
     * A failure of the tests' own call fails the test instead of passing unseen.
     */
    public void onError(int code, String message) {
        throw new AssertionError(message);
    }

    public void onProgress(int progress, String status) {
    }
}

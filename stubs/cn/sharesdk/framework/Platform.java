// Stand-in for ShareSDK (Mob social sign-in and share SDK, not served by any registry): a social platform.
// This build has no connection to the platforms, so a sign-in never succeeds: it ends in the listener's onError.
package cn.sharesdk.framework;

import android.util.Log;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** Authorizes (web OAuth when SSO is off) and then fetches the user profile; reported off the UI thread. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    private void fail(int action) {
        Log.i("ShareSDK", getName() + ": sign-in is not available (sso disabled: " + ssoDisabled + ")");
        new Thread(new PlatformErrorRunnable(this, listener, action)).start();
    }
}

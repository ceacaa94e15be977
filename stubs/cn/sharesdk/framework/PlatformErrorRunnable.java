// Stand-in for ShareSDK (Mob social sign-in and share SDK, not served by any registry): reports a failed platform action.
package cn.sharesdk.framework;

class PlatformErrorRunnable implements Runnable {

    final Platform platform;
    final PlatformActionListener listener;
    final int action;

    PlatformErrorRunnable(Platform platform, PlatformActionListener listener, int action) {
        this.platform = platform;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError(platform, action, new Throwable(platform.getName() + " authorization is not available"));
        }
    }
}

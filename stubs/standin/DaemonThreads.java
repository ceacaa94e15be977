// Stand-in for the app's backend: daemon threads for the stand-in server, so that it never keeps a JVM alive.
package standin;

import java.util.concurrent.ThreadFactory;

class DaemonThreads implements ThreadFactory {

    private int count;

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "standin-" + (++count));
        thread.setDaemon(true);
        return thread;
    }
}

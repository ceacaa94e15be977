// Stand-in for the app's backend: opens the stand-in server on a daemon thread, so that the HttpServer dispatcher
// threads it starts are daemons too (a thread inherits that) and never keep a test JVM alive.
package standin;

import java.util.concurrent.Callable;

class ServerStart implements Callable<Void> {

    final StandInServer server;

    ServerStart(StandInServer server) {
        this.server = server;
    }

    @Override
    public Void call() throws Exception {
        server.open();
        return null;
    }
}

// Stand-in for the app's backend: the server-to-client direction of a CONNECT tunnel.
package standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class Pipe implements Runnable {

    final InputStream in;
    final OutputStream out;
    final Socket client;

    Pipe(InputStream in, OutputStream out, Socket client) {
        this.in = in;
        this.out = out;
        this.client = client;
    }

    @Override
    public void run() {
        ConnectProxy.copy(in, out);
        Tunnel.close(client);
    }
}

// Stand-in for the app's backend: the https proxy the JVM is pointed at (https.proxyHost). It accepts
// "CONNECT host:443", answers "200 Connection established" and pipes the tunnel to the local HttpsServer.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

class ConnectProxy implements Runnable {

    final ServerSocket serverSocket;
    final int httpsPort;
    final ExecutorService executor;

    ConnectProxy(ServerSocket serverSocket, int httpsPort, ExecutorService executor) {
        this.serverSocket = serverSocket;
        this.httpsPort = httpsPort;
        this.executor = executor;
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                executor.execute(new Tunnel(this, client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head of the proxy request; it ends with an empty line. */
    static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            last = (last << 8) | c;
            if (last == 0x0d0a0d0a) {
                break;
            }
        }
        return head.toString("ISO-8859-1");
    }

    static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed the tunnel
        }
    }
}

// Stand-in for the app's backend: one CONNECT tunnel of the https proxy (client <-> local HttpsServer).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class Tunnel implements Runnable {

    final ConnectProxy proxy;
    final Socket client;

    Tunnel(ConnectProxy proxy, Socket client) {
        this.proxy = proxy;
        this.client = client;
    }

    @Override
    public void run() {
        Socket server = null;
        try {
            InputStream clientIn = client.getInputStream();
            OutputStream clientOut = client.getOutputStream();
            String head = ConnectProxy.readHead(clientIn);
            if (!head.regionMatches(true, 0, "CONNECT ", 0, 8)) {
                clientOut.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
                clientOut.flush();
                return;
            }
            server = new Socket("127.0.0.1", proxy.httpsPort);
            clientOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            clientOut.flush();
            proxy.executor.execute(new Pipe(server.getInputStream(), clientOut, client));
            ConnectProxy.copy(clientIn, server.getOutputStream());
        } catch (IOException ignored) {
            // client went away
        } finally {
            close(server);
            close(client);
        }
    }

    static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}

// Stand-in for the app's backend (its made-up hosts www.*.example, api.example, pay.lessonhub.example are served by
// no one): one local server per JVM that answers every path the app calls, by path only (host ignored, case-insensitive).
// http: an HttpServer that the JVM reaches as http proxy (absolute-URI requests). https: a CONNECT proxy that pipes each
// tunnel to an HttpsServer serving the same handler with the certificate in target/standin.p12.
package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final String KEYSTORE = System.getProperty("standin.keystore", "target/standin.p12");
    static final String KEYSTORE_PASSWORD = "changeit";

    private static StandInServer instance;

    final Store store = new Store();
    final ExecutorService executor = Executors.newCachedThreadPool(new DaemonThreads());
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket connectSocket;

    private StandInServer() {
    }

    /** Starts the server once per JVM (later calls return the same one). Call it after Robolectric has started. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            StandInServer server = new StandInServer();
            try {
                server.executor.submit(new ServerStart(server)).get();
            } catch (InterruptedException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            } catch (ExecutionException e) {
                throw new IllegalStateException("stand-in server did not start (keystore " + KEYSTORE + ")", e.getCause());
            }
            instance = server;
        }
        return instance;
    }

    void open() throws IOException, GeneralSecurityException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        Router router = new Router(store);
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", router);
        https.setExecutor(executor);
        https.start();
        connectSocket = new ServerSocket(0, 50, local);
        executor.execute(new ConnectProxy(connectSocket, https.getAddress().getPort(), executor));
    }

    /** Made when start() is called (after Robolectric put Conscrypt first), with no provider named. */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(KEYSTORE);
        try {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Port of the http side (use as http proxy). */
    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** Port of the CONNECT proxy in front of the https side (use as https proxy). */
    public int httpsProxyPort() {
        return connectSocket.getLocalPort();
    }

    /** Routes the JVM's http and https traffic to this server and trusts its certificate. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(httpPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsProxyPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
    }

    /** Reloads the seed file, dropping every change (orders, uploads, balances ...). */
    public void reset() {
        store.reset();
    }

    /** Sets the wallet balance of a user (the seed gives everybody 0). */
    public void setBalance(String userCode, double amount) {
        store.setBalance(userCode, amount);
    }

    public double balance(String userCode) {
        return store.balance(userCode);
    }

    /** Sets the version that getUpdateAppInfo announces. */
    public void setLatestVersion(int versionCode, String versionName) {
        store.setLatestVersion(versionCode, versionName);
    }
}

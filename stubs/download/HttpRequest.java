// Stand-in for xUtils 2 HTTP helper (com.lidroid.xutils.http, copied into package "download"; not served by any registry):
// holds the request methods.
package download;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST, PUT, HEAD, DELETE, OPTIONS, TRACE
    }
}

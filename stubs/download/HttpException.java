// Stand-in for xUtils 2 HTTP helper (com.lidroid.xutils.http, copied into package "download"; not served by any registry):
// the failure of a request; exceptionCode is the HTTP status when the server answered with an error.
package download;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

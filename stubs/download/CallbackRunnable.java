// Stand-in for xUtils 2 HTTP helper (com.lidroid.xutils.http, copied into package "download"; not served by any registry):
// hands one event of a request to its RequestCallBack on the main looper.
package download;

class CallbackRunnable<T> implements Runnable {

    static final int START = 1;
    static final int LOADING = 2;
    static final int SUCCESS = 3;
    static final int FAILURE = 4;
    static final int CANCELLED = 5;

    final HttpHandler<T> handler;
    final int kind;
    long total;
    long current;
    boolean uploading;
    ResponseInfo<T> info;
    HttpException error;
    String msg;

    CallbackRunnable(HttpHandler<T> handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        RequestCallBack<T> callBack = handler.callBack;
        if (callBack == null) {
            return;
        }
        switch (kind) {
            case START:
                callBack.onStart();
                break;
            case LOADING:
                if (!handler.isCancelled()) {
                    callBack.onLoading(total, current, uploading);
                }
                break;
            case SUCCESS:
                callBack.onSuccess(info);
                break;
            case FAILURE:
                callBack.onFailure(error, msg);
                break;
            case CANCELLED:
                callBack.onCancelled();
                break;
            default:
                break;
        }
    }
}

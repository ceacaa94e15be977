// Stand-in for xUtils 2 HTTP helper (com.lidroid.xutils.http, copied into package "download"; not served by any registry):
// receives the progress and outcome of a request, on the main looper.
package download;

/**
 * xUtils' RequestCallBack also has setRate and getRate for the progress interval; this stub has
 * neither.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onCancelled() {
    }

    /** total is -1 when the length is unknown; isUploading tells an upload from a download. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}

// Stand-in for xUtils 2 HTTP helper (com.lidroid.xutils.http, copied into package "download"; not served by any registry):
// one request, run on the HttpUtils thread pool over java.net.HttpURLConnection (so the JVM proxy settings apply).
// send() returns the body text; download() streams into the target file (continuing it with a Range header when
// autoResume and it exists) and returns the File. Callbacks go to the main looper. cancel() stops the transfer
// and reports onCancelled instead of a result.
package download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

public class HttpHandler<T> implements Runnable {

    private static final int TIMEOUT = 15 * 1000;
    /**
     * Fixed here, while xUtils takes the progress interval from the RequestCallBack.
     */
    private static final long LOADING_RATE = 1000;
    private static final String CRLF = "\r\n";

    final RequestCallBack<T> callBack;
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int retryCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile HttpURLConnection connection;
    private long lastLoadingTime;

    HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, String target, boolean autoResume,
                boolean autoRename, int retryCount, RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.retryCount = retryCount;
        this.callBack = callBack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Stops the request; the callback gets onCancelled and no result. */
    public void cancel() {
        if (finished || cancelled) {
            return;
        }
        cancelled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            finish(new CallbackRunnable<T>(this, CallbackRunnable.CANCELLED));
            return;
        }
        mainHandler.post(new CallbackRunnable<T>(this, CallbackRunnable.START));
        int attempt = 0;
        while (true) {
            try {
                CallbackRunnable<T> success = new CallbackRunnable<T>(this, CallbackRunnable.SUCCESS);
                success.info = target != null ? download() : send();
                finish(cancelled ? new CallbackRunnable<T>(this, CallbackRunnable.CANCELLED) : success);
                return;
            } catch (HttpException e) {
                finish(failure(e, e.getMessage()));
                return;
            } catch (IOException e) {
                if (!cancelled && method == HttpRequest.HttpMethod.GET && attempt < retryCount) {
                    attempt++;
                    continue;
                }
                finish(failure(new HttpException(e), e.getMessage()));
                return;
            }
        }
    }

    private CallbackRunnable<T> failure(HttpException error, String msg) {
        if (cancelled) {
            return new CallbackRunnable<T>(this, CallbackRunnable.CANCELLED);
        }
        CallbackRunnable<T> failure = new CallbackRunnable<T>(this, CallbackRunnable.FAILURE);
        failure.error = error;
        failure.msg = msg;
        return failure;
    }

    private void finish(CallbackRunnable<T> last) {
        finished = true;
        connection = null;
        mainHandler.post(last);
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod(method.name());
        conn.setUseCaches(false);
        connection = conn;
        if (cancelled) {
            throw new IOException("cancelled");
        }
        return conn;
    }

    @SuppressWarnings("unchecked")
    private ResponseInfo<T> send() throws IOException, HttpException {
        HttpURLConnection conn = open();
        try {
            if (params != null && !params.isEmpty()) {
                writeBody(conn);
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new HttpException(status, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                copy(in, body, -1, 0, false);
            } finally {
                in.close();
            }
            return new ResponseInfo<T>((T) new String(body.toByteArray(), charset(conn.getContentType())), status);
        } finally {
            conn.disconnect();
        }
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        if (params.fileNames.isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.stringNames.size(); i++) {
                if (i > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(params.stringNames.get(i), "UTF-8")).append('=')
                        .append(URLEncoder.encode(params.stringValues.get(i), "UTF-8"));
            }
            byte[] bytes = form.toString().getBytes("UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return;
        }
        String boundary = UUID.randomUUID().toString().replace("-", "");
        ArrayList<byte[]> heads = new ArrayList<>();
        long total = 0;
        for (int i = 0; i < params.stringNames.size(); i++) {
            byte[] part = ("--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + params.stringNames.get(i) + "\"" + CRLF
                    + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
                    + params.stringValues.get(i) + CRLF).getBytes("UTF-8");
            heads.add(part);
            total += part.length;
        }
        for (int i = 0; i < params.fileNames.size(); i++) {
            File file = params.fileValues.get(i);
            byte[] head = ("--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + params.fileNames.get(i) + "\"; filename=\""
                    + file.getName() + "\"" + CRLF
                    + "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes("UTF-8");
            heads.add(head);
            total += head.length + file.length() + CRLF.length();
        }
        byte[] end = ("--" + boundary + "--" + CRLF).getBytes("UTF-8");
        total += end.length;
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        try {
            long written = 0;
            loading(total, 0, true, true);
            int strings = params.stringNames.size();
            for (int i = 0; i < strings; i++) {
                out.write(heads.get(i));
                written += heads.get(i).length;
            }
            for (int i = 0; i < params.fileNames.size(); i++) {
                byte[] head = heads.get(strings + i);
                out.write(head);
                written += head.length;
                InputStream in = new FileInputStream(params.fileValues.get(i));
                try {
                    written = copy(in, out, total, written, true);
                } finally {
                    in.close();
                }
                out.write(CRLF.getBytes("UTF-8"));
                written += CRLF.length();
            }
            out.write(end);
            written += end.length;
            loading(total, written, true, true);
        } finally {
            out.close();
        }
    }

    @SuppressWarnings("unchecked")
    private ResponseInfo<T> download() throws IOException, HttpException {
        File file = new File(target);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long existing = autoResume && file.exists() ? file.length() : 0;
        HttpURLConnection conn = open();
        try {
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int status = conn.getResponseCode();
            if (status == 416 && autoResume) {
                // the file is already complete
                return new ResponseInfo<T>((T) file, status);
            }
            if (status >= 300) {
                throw new HttpException(status, conn.getResponseMessage());
            }
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                existing = 0;
            }
            long length = parseLength(conn.getHeaderField("Content-Length"));
            long total = length < 0 ? -1 : existing + length;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                loading(total, existing, false, true);
                long current = copy(in, out, total, existing, false);
                loading(total, current, false, true);
            } finally {
                out.close();
                in.close();
            }
            if (autoRename) {
                String name = fileName(conn.getHeaderField("Content-Disposition"));
                if (name != null) {
                    File renamed = new File(dir, name);
                    if (file.renameTo(renamed)) {
                        file = renamed;
                    }
                }
            }
            return new ResponseInfo<T>((T) file, status);
        } finally {
            conn.disconnect();
        }
    }

    private long copy(InputStream in, OutputStream out, long total, long current, boolean uploading) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (cancelled) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, n);
            current += n;
            loading(total, current, uploading, false);
        }
        return current;
    }

    /** Reports progress at most once per LOADING_RATE ms, unless forced (first and last report). */
    private void loading(long total, long current, boolean uploading, boolean force) {
        long now = SystemClock.uptimeMillis();
        if (!force && now - lastLoadingTime < LOADING_RATE) {
            return;
        }
        lastLoadingTime = now;
        CallbackRunnable<T> loading = new CallbackRunnable<T>(this, CallbackRunnable.LOADING);
        loading.total = total;
        loading.current = current;
        loading.uploading = uploading;
        mainHandler.post(loading);
    }

    private static long parseLength(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    return p.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static String fileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        for (String part : disposition.split(";")) {
            String p = part.trim();
            if (p.startsWith("filename=")) {
                String name = p.substring(9).replace("\"", "");
                name = new File(name).getName();
                return name.length() > 0 ? name : null;
            }
        }
        return null;
    }
}

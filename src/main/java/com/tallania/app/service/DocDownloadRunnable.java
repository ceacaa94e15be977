/*
 * Downloads one file on its own thread and reports start, progress, finish or failure through the
 * service's main-thread handler. If part of the file exists it asks for the rest with a Range
 * header and appends, keeping status, file size and percentage in the download table. cancel only
 * sets a flag: the loop stops at its next chunk and the thread ends without a finish or failure
 * event.
 */
package com.tallania.app.service;

import android.os.SystemClock;

import com.tallania.app.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 在后台线程下载一个文档；文件已有一部分时从断点续传
class DocDownloadRunnable implements Runnable {

    // 进度回调的最小间隔
    private static final long PROGRESS_INTERVAL = 200;

    // 新线程量文件长度与暂停了的旧线程写入不交错（同一时间只有一个任务在下载）
    private static final Object FILE_LOCK = new Object();

    final DownloadService service;
    final int id;
    final String url;
    final File target;
    final String fileName;
    /**
     * Set from another thread by cancel and read by the download loop, hence volatile.
     */
    private volatile boolean cancelled;

    DocDownloadRunnable(DownloadService service, int id, String url, File target, String fileName) {
        this.service = service;
        this.id = id;
        this.url = url;
        this.target = target;
        this.fileName = fileName;
    }

    void cancel() {
        cancelled = true;
    }

    private void post(int event, long max, long progress, String message) {
        service.mainHandler.post(new DownloadEventRunnable(service, this, event, max, progress, message));
    }

    @Override
    public void run() {
        post(DownloadService.EVENT_START, 0, 0, null);
        // target is null when the table record was missing at start; the task fails with status 2.
        if (target == null) {
            service.downloadDao.updateStatu(id, 2);
            post(DownloadService.EVENT_FAIL, 0, 0, "下载记录不存在");
            return;
        }
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long existing;
            synchronized (FILE_LOCK) {
                // E.g. 4096 bytes already on disk leads to the header bytes=4096-.
                existing = target.exists() ? target.length() : 0;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            long current;
            long total;
            // 416 means the requested start is past the end, so the existing file is taken as
            // complete.
            if (code == 416) {
                // 上次已下载完整
                current = existing;
                total = existing;
            } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                // 206 continues the partial file; 200 means the server sent the whole file, which
                // overwrites it from byte 0.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                current = append ? existing : 0;
                long length = connection.getContentLength();
                // E.g. 4096 existing bytes plus a 10000-byte 206 body gives a total of 14096; an
                // unknown length leaves -1.
                total = length < 0 ? -1 : current + length;
                if (total > 0) {
                    service.downloadDao.updateFileSize(id, total);
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(target, append);
                long lastPost = 0;
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while (!cancelled && (len = in.read(buffer)) != -1) {
                        // 暂停后新线程已量过文件长度时，旧线程不再写入
                        synchronized (FILE_LOCK) {
                            // Checked again under the lock so a paused task cannot write after a
                            // new task has measured the file.
                            if (cancelled) {
                                break;
                            }
                            out.write(buffer, 0, len);
                        }
                        current += len;
                        long now = SystemClock.uptimeMillis();
                        // At most one progress event per 200 ms, and none while the size is
                        // unknown.
                        if (total > 0 && now - lastPost >= PROGRESS_INTERVAL) {
                            lastPost = now;
                            post(DownloadService.EVENT_PROGRESS, total, current, null);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // 断点存为百分比，作为“正在下载”列表进度条的进度
                service.downloadDao.updateBreakPoint(id, total > 0 ? (int) (100 * current / total) : 0);
                if (cancelled) {
                    return;
                }
            } else {
                LogUtils.log("download", fileName + " failed: HTTP " + code);
                service.downloadDao.updateStatu(id, 2);
                post(DownloadService.EVENT_FAIL, 0, 0, "HTTP " + code);
                return;
            }
            // With an unknown length, the bytes received become the file size.
            if (total <= 0) {
                total = current;
                service.downloadDao.updateFileSize(id, total);
            }
            service.downloadDao.updateStatu(id, 1);
            // A final progress event reports the last count, which the throttle may have skipped.
            post(DownloadService.EVENT_PROGRESS, total, current, null);
            post(DownloadService.EVENT_FINISH, total, current, null);
        } catch (IOException e) {
            e.printStackTrace();
            // After a cancel the task is no longer current, so errors are only printed, not stored
            // or reported.
            if (!cancelled) {
                service.downloadDao.updateStatu(id, 2);
                post(DownloadService.EVENT_FAIL, 0, 0, e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

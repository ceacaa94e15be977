/*
 * Downloads one task over HTTP on the manager's executor thread. It first checks that the queue is
 * still enabled. When part of the file already exists it sends a Range request, then appends to or
 * overwrites the file depending on the reply. After the enabled check, each outcome is reported
 * through manager.notifyResult, and the finally block clears the task's flag and marks its queue
 * record finished.
 */
package com.tallania.app.download;

import com.tallania.app.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 在后台线程下载一个视频；目标文件已有一部分时从断点续传
class VideoDownloadRunnable implements Runnable {

    final DownloadTaskManager manager;
    final DownloadTask task;
    final File target;

    VideoDownloadRunnable(DownloadTaskManager manager, DownloadTask task, File target) {
        this.manager = manager;
        this.task = task;
        this.target = target;
    }

    @Override
    public void run() {
        // Checked again here because the queue can be disabled after addTask and before this task
        // reaches the thread.
        if (!manager.downloadQueue.isEnabled()) {
            task.setDownloading(false);
            return;
        }
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // The bytes already on disk set the resume offset. For example, 1048576 existing bytes
            // produce the header "Range: bytes=1048576-".
            long existing = target.exists() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            // HTTP 416 means the requested range cannot be satisfied, which happens when the
            // offset is already at the end of the file, so the download is treated as complete.
            if (code == 416) {
                // 文件已经下载完整
                manager.notifyResult(task.getFileName() + " 已下载完成");
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                LogUtils.log("download", "failed " + code + " " + task.getUrl());
                manager.notifyResult(task.getFileName() + " 下载失败");
                return;
            }
            // 206 means the server honoured the range, so the new bytes are appended. A plain 200
            // sends the whole file, so the file is rewritten from the start.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[8192];
                int len;
                // Copies the body in 8 KB chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // The streams are closed in finally, so the file handle is released even when a
                // read or write fails.
                out.close();
                in.close();
            }
            LogUtils.log("download", "finished " + target);
            manager.notifyResult(task.getFileName() + " 已下载完成");
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, such as a timeout, a connection error or a disk error, produces a
            // failure toast. The partial file stays on disk, so the next attempt resumes from its
            // length.
            manager.notifyResult(task.getFileName() + " 下载失败");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            task.setDownloading(false);
            manager.downloadQueue.finish(task.getFilePath());
        }
    }
}

/*
 * Starts queued downloads one at a time on a single background thread and reports their results on
 * the main thread. addTask looks up the task's URL in the shared DownloadQueue and submits a
 * VideoDownloadRunnable that writes into the download directory. The runnable calls notifyResult
 * when it ends.
 */
package com.tallania.app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tallania.app.utils.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 依次下载加入的视频任务（一次一个），保存到应用的下载目录
 */
public class DownloadTaskManager {

    final Context context;
    final DownloadQueue downloadQueue;
    /**
     * A single thread runs the tasks in the order they were added and never runs two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTaskManager(Context context, DownloadQueue downloadQueue) {
        // Keeps the application context, so a long-lived manager does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.downloadQueue = downloadQueue;
    }

    /** 任务须先用 DownloadQueue.save 保存到队列 */
    public void addTask(DownloadTask task) {
        String url = downloadQueue.getUrl(task.getFilePath());
        // A task that is not in the queue, or that is added while the queue is disabled, is
        // dropped and marked as not downloading.
        if (url == null || !downloadQueue.isEnabled()) {
            task.setDownloading(false);
            return;
        }
        task.setUrl(url);
        File target = new File(FileUtils.getDownloadDir(), task.getFileName());
        executor.execute(new VideoDownloadRunnable(this, task, target));
    }

    /** 在界面线程提示下载结果 */
    void notifyResult(String message) {
        mainHandler.post(new DownloadResultToast(context, message));
    }
}

/*
 * Treats one DocDownloadRunnable at a time as current, running it on its own thread, and keeps
 * later requests in a FIFO queue. start either runs a task at once or queues it with status 0, and
 * run marks it 3. Events from the thread return on the main looper through mainHandler to
 * onTaskEvent, which forwards them to the listener and, on finish or failure, clears currentTask
 * and starts the next queued task whose record still exists.
 */
package com.tallania.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.tallania.app.bean.DownloadBean;
import com.tallania.app.database.DownloadDao;

import java.io.File;
import java.util.LinkedList;

/**
 * 文档（试卷、资源）下载服务：一次下载一个，其余排队；进度记录到 MyDownload 表并回调 DownloadListener。
 * MyDownload 表的状态：0 等待，1 完成，2 失败，3 下载中。
 */
public class DownloadService extends Service {

    static final int EVENT_START = 1;
    static final int EVENT_PROGRESS = 2;
    static final int EVENT_FINISH = 3;
    static final int EVENT_FAIL = 4;

    private final DownloadBinder binder = new DownloadBinder(this);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<DocDownloadRunnable> waitingTasks = new LinkedList<DocDownloadRunnable>();
    private DocDownloadRunnable currentTask;
    private DownloadListener listener;
    DownloadDao downloadDao;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadDao = new DownloadDao(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Only the running thread is told to stop; waiting tasks are simply never started.
        if (currentTask != null) {
            currentTask.cancel();
        }
        super.onDestroy();
    }

    /** 界面回调，null 表示不需要 */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** 正在下载的任务 id（MyDownload 表的 _id），没有时为 -1 */
    public int getCurrentTaskId() {
        return currentTask == null ? -1 : currentTask.id;
    }

    /**
     * 下载 MyDownload 表中 id 那条记录，保存到记录的 savePath/name.type；正在下载别的任务时排队。
     *
     * @param fileName 调用方给的文件名或目录，只用于日志：保存位置以表中的记录为准
     */
    public void start(String url, String fileName, int id) {
        File target = null;
        DownloadBean bean = record(id);
        if (bean != null) {
            // A missing record leaves target null, which the task reports as a failure.
            target = new File(bean.getSavePath(), bean.getName() + "." + bean.getType());
        }
        // 已在排队的同一条记录只留这一次
        for (int i = waitingTasks.size() - 1; i >= 0; i--) {
            if (waitingTasks.get(i).id == id) {
                waitingTasks.remove(i);
            }
        }
        DocDownloadRunnable task = new DocDownloadRunnable(this, id, url, target, fileName);
        if (currentTask == null) {
            run(task);
        } else {
            downloadDao.updateStatu(id, 0);
            waitingTasks.add(task);
        }
    }

    /**
     * 暂停正在下载的任务（已下载的部分保留，下次续传），然后开始排队中的下一个；
     * 下一个在界面线程稍后开始，让紧接着 pause() 调用的 start() 先开始（点击另一条记录时）
     */
    public void pause() {
        if (currentTask == null) {
            return;
        }
        currentTask.cancel();
        // Status 0 puts the paused record back to waiting; its partial file stays for a later
        // resume.
        downloadDao.updateStatu(currentTask.id, 0);
        // Clearing currentTask here makes onTaskEvent ignore anything the old thread still posts.
        currentTask = null;
        if (listener != null) {
            listener.onDownloadPause();
        }
        // Posted rather than called, so a start() right after pause() runs first and the queue
        // waits.
        mainHandler.post(new RunNextRunnable(this));
    }

    private void run(DocDownloadRunnable task) {
        currentTask = task;
        downloadDao.updateStatu(task.id, 3);
        new Thread(task).start();
    }

    /** 没有正在下载的任务时开始排队中的下一个（已从我的下载中删除的跳过） */
    void runNext() {
        // Skips tasks whose record was deleted until one starts or the queue is empty.
        while (currentTask == null && !waitingTasks.isEmpty()) {
            DocDownloadRunnable task = waitingTasks.removeFirst();
            if (record(task.id) != null) {
                run(task);
            }
        }
    }

    /** MyDownload 表中 id 那条记录，已删除时为 null */
    private DownloadBean record(int id) {
        // Reads every row for each lookup.
        for (DownloadBean bean : downloadDao.getAllDownloads()) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    // 下载线程的事件，在界面线程处理；已暂停的任务的事件忽略
    void onTaskEvent(DocDownloadRunnable task, int event, long max, long progress, String message) {
        if (task != currentTask) {
            return;
        }
        switch (event) {
            case EVENT_START:
                if (listener != null) {
                    listener.onDownloadStart();
                }
                break;
            case EVENT_PROGRESS:
                if (listener != null) {
                    listener.onProgress(max, progress);
                }
                break;
            case EVENT_FINISH:
                // Cleared before the callback so a start() called from it runs at once instead of
                // queueing; runNext then finds a task running and starts nothing.
                currentTask = null;
                if (listener != null) {
                    listener.onDownloadFinish();
                }
                runNext();
                break;
            case EVENT_FAIL:
                currentTask = null;
                if (listener != null) {
                    listener.onDownloadFail(message);
                }
                runNext();
                break;
            default:
                break;
        }
    }
}

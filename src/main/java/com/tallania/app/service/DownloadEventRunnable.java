/*
 * Carries one event's values, captured when the download thread posted it, and passes them to
 * onTaskEvent, which drops events whose task is no longer current.
 */
package com.tallania.app.service;

// 把下载线程的事件转到界面线程
class DownloadEventRunnable implements Runnable {

    final DownloadService service;
    final DocDownloadRunnable task;
    final int event;
    final long max;
    final long progress;
    final String message;

    DownloadEventRunnable(DownloadService service, DocDownloadRunnable task, int event, long max, long progress,
                          String message) {
        this.service = service;
        this.task = task;
        this.event = event;
        this.max = max;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public void run() {
        service.onTaskEvent(task, event, max, progress, message);
    }
}

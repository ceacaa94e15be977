/*
 * Runnable that, when run, calls runNext on the DownloadService it was given.
 */
package com.tallania.app.service;

// 暂停后在界面线程开始排队中的下一个下载
class RunNextRunnable implements Runnable {

    final DownloadService service;

    RunNextRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.runNext();
    }
}

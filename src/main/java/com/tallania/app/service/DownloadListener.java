package com.tallania.app.service;

/**
 * 文档下载进度回调（在界面线程回调）
 */
public interface DownloadListener {

    /**
     * Called only for the current task; events from a paused task are dropped.
     */
    void onDownloadStart();

    /** @param max 文件总字节数，@param progress 已下载字节数 */
    void onProgress(long max, long progress);

    void onDownloadFinish();

    void onDownloadFail(String message);

    void onDownloadPause();
}

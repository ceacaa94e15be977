/*
 * Holds pending video downloads keyed by filePath in insertion order, together with the current
 * user and an on/off flag. Every method locks the queue, so the UI and the download thread can
 * both call it. save records a task and marks it as downloading, DownloadTaskManager reads its url
 * with getUrl before starting, and VideoDownloadRunnable calls finish when the download ends.
 */
package com.tallania.app.download;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 视频下载队列：记录要下载的视频（地址、文件名、封面、所属课程、描述），由 DownloadTaskManager 取出下载
 */
public class DownloadQueue {

    /**
     * LinkedHashMap keeps insertion order. Saving the same filePath again replaces the earlier
     * record.
     */
    private final Map<String, DownloadTask> records = new LinkedHashMap<String, DownloadTask>();
    private String userId;
    /**
     * Starts as false, so addTask starts nothing until setEnabled(true) is called.
     */
    private boolean enabled;

    /** 队列属于哪个用户；换用户时清空队列 */
    public synchronized void setUserId(String userId) {
        // The first assignment, made while userId is still null, keeps the records. Changing from
        // "A" to "B", or from "A" to null, clears them. Setting the same id again changes nothing.
        if (this.userId != null && !this.userId.equals(userId)) {
            records.clear();
        }
        this.userId = userId;
    }

    /** 关闭后不再开始新的下载 */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * 加入队列
     *
     * @param filePath 任务标识（与 DownloadTask.setFilePath 相同）
     * @param url      下载地址
     */
    public synchronized void save(String filePath, String url, String fileName, String coverPic, String fatherFile,
                                  String description) {
        DownloadTask record = new DownloadTask();
        record.setFilePath(filePath);
        record.setFileName(fileName);
        record.setUrl(url);
        record.coverPic = coverPic;
        record.fatherFile = fatherFile;
        record.description = description;
        // A task counts as downloading from the moment it is queued.
        record.setDownloading(true);
        records.put(filePath, record);
    }

    /** 队列中该任务的下载地址，没有时为 null */
    synchronized String getUrl(String filePath) {
        DownloadTask record = records.get(filePath);
        return record == null ? null : record.getUrl();
    }

    /** 下载结束（成功或失败）后更新队列记录 */
    synchronized void finish(String filePath) {
        DownloadTask record = records.get(filePath);
        if (record != null) {
            // The record stays in the map after it finishes; only its flag changes.
            record.setDownloading(false);
        }
    }
}

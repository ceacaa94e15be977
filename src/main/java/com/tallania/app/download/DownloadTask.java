/*
 * A plain holder for one video download. It has public display fields for the cover, course name
 * and description, plus the queue key, file name, URL and downloading flag that the download
 * classes use.
 */
package com.tallania.app.download;

/**
 * 一个视频下载任务
 */
public class DownloadTask {

    /** 封面图片地址 */
    public String coverPic;
    /** 所属课程（父目录）名称 */
    public String fatherFile;
    /** 课程描述 */
    public String description;

    private String filePath;
    private String fileName;
    private boolean downloading;
    private String url;

    /** 任务在下载队列中的标识（保存到队列时的第一个参数） */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /** 保存到下载目录中的文件名 */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Package-private, so only code in the download package sets the URL; addTask copies it from
     * the queue.
     */
    void setUrl(String url) {
        this.url = url;
    }

    String getUrl() {
        return url;
    }
}

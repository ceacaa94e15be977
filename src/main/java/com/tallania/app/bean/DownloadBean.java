/*
 * Carries one saved download row: where the file comes from, where it is written, its size, how
 * far it got and its state. A row is built either empty, for filling field by field, or through
 * the full constructor, which sets every field except id.
 */
package com.tallania.app.bean;

/**
 * 我的下载（表 MyDownload）中的一条记录
 */
public class DownloadBean {

    /**
     * Row id; the full constructor leaves it at 0, and it stays 0 until setId is called.
     */
    private int id;
    /**
     * Kept as an int flag rather than a boolean, and the class places no limit on its values.
     */
    private int isPaper;
    private String code;
    private String type;
    private String name;
    private String savePath;
    /**
     * State code as a plain int; this class neither names nor checks its values.
     */
    private int statu;
    /**
     * Progress is an int while fileSize is a long, so breakPoint tops out at Integer.MAX_VALUE
     * even where fileSize goes past it.
     */
    private int breakPoint;
    private String downloadPath;
    private long fileSize;

    public DownloadBean() {
    }

    /**
     * The argument order matters because several neighbouring parameters share a type: code, type
     * and name are all strings, and swapping two of them still compiles.
     */
    public DownloadBean(int isPaper, String code, String type, String name, String savePath, int statu, int breakPoint, String downloadPath, long fileSize) {
        this.isPaper = isPaper;
        this.code = code;
        this.type = type;
        this.name = name;
        this.savePath = savePath;
        this.statu = statu;
        this.breakPoint = breakPoint;
        this.downloadPath = downloadPath;
        this.fileSize = fileSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getBreakPoint() {
        return breakPoint;
    }

    public void setBreakPoint(int breakPoint) {
        this.breakPoint = breakPoint;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}

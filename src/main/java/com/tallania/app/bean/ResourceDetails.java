/*
 * Holds two directory strings, one for files and one for HTML, which are set and read back
 * unchanged with no path joining or checks.
 */
package com.tallania.app.bean;

public class ResourceDetails {
    private String fileUrlDir;
    private String htmlUrlDir;

    public void setFileUrlDir(String fileUrlDir) {
        this.fileUrlDir = fileUrlDir;
    }

    public void setHtmlUrlDir(String htmlUrlDir) {
        this.htmlUrlDir = htmlUrlDir;
    }

    public String getFileUrlDir() {
        return fileUrlDir;
    }

    public String getHtmlUrlDir() {
        return htmlUrlDir;
    }
}

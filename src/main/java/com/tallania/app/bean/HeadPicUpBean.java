/*
 * Holds the file path returned after an image upload, as one string that stays null until set.
 */
package com.tallania.app.bean;

/**
 * 上传图片（api/client/Home/postfile）的返回
 */
public class HeadPicUpBean {

    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}

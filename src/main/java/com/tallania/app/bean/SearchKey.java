/*
 * Wraps one search keyword string; the no-argument constructor leaves it null so that it can be
 * filled later through setKey.
 */
package com.tallania.app.bean;

/**
 * 搜索关键字（搜索历史或热门搜索）
 */
public class SearchKey {

    private String key;

    public SearchKey() {
    }

    public SearchKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

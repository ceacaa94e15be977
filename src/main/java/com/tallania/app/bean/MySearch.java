/*
 * Holds one global-search result whose content stays an unparsed Gson JsonElement, so a reader has
 * to check the type string before converting content to a concrete class.
 */
package com.tallania.app.bean;

import com.google.gson.JsonElement;

/**
 * 全局搜索结果中的一项（type 决定 content 的类型）
 */
public class MySearch {

    private String type;
    private JsonElement content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JsonElement getContent() {
        return content;
    }

    public void setContent(JsonElement content) {
        this.content = content;
    }
}

/*
 * Groups home recommendations of one type, holding the entries as a list of ItemsBean.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

/**
 * 首页推荐的一组（getHomeRecommands）
 */
public class MainReCo {

    private String type;
    /**
     * Returned as the stored reference; null until set.
     */
    private ArrayList<ItemsBean> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }
}

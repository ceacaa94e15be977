/*
 * Groups combined-search hits under one type string, with the hits held in a list of
 * CircleSearchAll.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

/**
 * 圈子/人员综合搜索结果的一组（type 为 person 或 circle）
 */
public class CircleSearchCommon {

    private String type;
    /**
     * Stored and returned as the same list reference, so a caller that changes it changes this
     * group; null until set, not empty.
     */
    private ArrayList<CircleSearchAll> circleSearchAlls;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<CircleSearchAll> getCircleSearchAlls() {
        return circleSearchAlls;
    }

    public void setCircleSearchAlls(ArrayList<CircleSearchAll> circleSearchAlls) {
        this.circleSearchAlls = circleSearchAlls;
    }
}

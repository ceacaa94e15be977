/*
 * Holds one person or circle hit from the combined circle-and-user search as four plain strings,
 * each read and written through its own accessor with no checks or defaults beyond null.
 */
package com.tallania.app.bean;

/**
 * 圈子/人员综合搜索结果中的一项（Getsearchcircleanduserinfo）
 */
public class CircleSearchAll {

    private String id;
    private String showid;
    private String name;
    /**
     * Image reference kept as a string; null until setImage is called.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

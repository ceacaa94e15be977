/*
 * Holds one saved viewing-history row: the video's code, name, cover, URL and summary, the user it
 * belongs to, the name of a point in the video, its price and its study count.
 */
package com.tallania.app.bean;

/**
 * 观看历史（表 VideoHistory）中的一条记录
 */
public class VideoHistory {

    /**
     * Row id; 0 until setId is called.
     */
    private int id;
    private String videoCode;
    private String videoName;
    private String coverPic;
    /**
     * Stored on each row, so every history record carries the user it belongs to.
     */
    private String userCode;
    private String videoPointName;
    /**
     * A double here, while ItemsBean keeps price as a string, so copying a price between the two
     * needs conversion.
     */
    private double price;
    /**
     * Study count stays a string, as in ItemsBean.
     */
    private String studyNum;
    private String videoUrl;
    private String videoAbstruct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getVideoPointName() {
        return videoPointName;
    }

    public void setVideoPointName(String videoPointName) {
        this.videoPointName = videoPointName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoAbstruct() {
        return videoAbstruct;
    }

    public void setVideoAbstruct(String videoAbstruct) {
        this.videoAbstruct = videoAbstruct;
    }
}

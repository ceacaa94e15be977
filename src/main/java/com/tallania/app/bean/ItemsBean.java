/*
 * Holds one home-recommendation entry, such as a live class, recorded course or online school,
 * with every value kept as a string, including price, study count and live status. It is also the
 * base of the empty course types in NetSchoolDetail and Teacher2, so changing its fields changes
 * theirs.
 */
package com.tallania.app.bean;

/**
 * 首页推荐中的一项（直播、录播、网校等）
 */
public class ItemsBean {

    private String itemCode;
    private String itemName;
    private String coverPic;
    /**
     * Price is a string here, while VideoHistory keeps price as a double, so moving a price
     * between the two needs parsing.
     */
    private String price;
    private String studyNum;
    private String abstruct;
    private String type;
    /**
     * Like type, this is a free string that the class does not check.
     */
    private String liveStatus;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public String getAbstruct() {
        return abstruct;
    }

    public void setAbstruct(String abstruct) {
        this.abstruct = abstruct;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}

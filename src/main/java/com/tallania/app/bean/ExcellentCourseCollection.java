/*
 * Stores a flat set of values as a plain mutable bean. Every field has a matching getter and
 * setter that read or overwrite it directly, with no validation, conversion or derived values.
 * Many field names repeat those of ExcellentCourse, but this class is not Parcelable and keeps
 * discountPrice, sellPrice and rebate as Strings rather than doubles. No constructor is declared,
 * so Java supplies a public no-argument one, and an instance starts with null strings and zero
 * numbers until its setters run.
 */
package com.tallania.app.bean;

public class ExcellentCourseCollection {

    /**
     * ID is an int, so a record whose ID was never set reads as 0, and this class alone cannot
     * tell that apart from a real ID of 0.
     */
    private int ID;
    /**
     * The collect-related strings are stored as given. Nothing here ties CollectCode to
     * VideoSpecialCode or checks the format of CollectDate.
     */
    private String CollectType;
    private String CollectDate;
    private String CollectCode;
    private String UserCode;
    private String UserName;
    private String Remark;
    private String VideoName;
    private int IsFree;

    /**
     * Field names are kept exactly as spelled, mixing lower-camel and capitalised forms, and each
     * getter and setter follows its own field's spelling.
     */
    private String ownerName;
    private String ownerCode;
    private String HeadPic;
    private String SpecialCoverPic;
    private String VideoSpecialCode;//课程编号
    private String Describe;//概括
    private String VideoTypeCode;//视频专辑类型 直播，录播
    private String GradeCode;//年级
    private String CourseCode;//学科
    private String Knowledge;// 知识点
    /**
     * TotalHour and the counters below are ints that default to 0, and their setters pass negative
     * values through unchanged.
     */
    private int TotalHour;//课程总时长
    private String CreateDate;//创建时间
    private String CreatePerson;//    创建人
    private String UpdateDate;//更新时间
    private String UpdatePerson;//    更新人
    private String ApprovePerson;//   审批人
    private String ApproveDate;    // 审批日期
    private String ApproveStatus;//   审批状态
    private String ApproveRemark;//    审批备注
    private String SelectedKnows;//   选择专辑知识点
    private String VideoAbstruct;//    视频摘要
    private int CollectNum;//    收藏数
    private int ClickNum;// 点击数
    private int BuyNum;//  购买次数
    /**
     * ScoreNum is a double, unlike the other counters, so fractional values are kept.
     */
    private double ScoreNum;//  课程评价数

    private int VideoNum;//    视频总数
    private int RecommendNum;// 推荐数
    /**
     * The three price values are Strings here. Moving them to or from ExcellentCourse, where they
     * are doubles, needs a parse or format step. Double.parseDouble throws on a null or
     * non-numeric string.
     */
    private String discountPrice;//折扣价格
    private String sellPrice;//原价
    private String rebate;//折扣


    public String getSpecialCoverPic() {
        return SpecialCoverPic;
    }

    public void setSpecialCoverPic(String specialCoverPic) {
        SpecialCoverPic = specialCoverPic;
    }

    public int getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is what makes the assignment reach
     * the field instead of reassigning the parameter.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCollectType() {
        return CollectType;
    }

    public void setCollectType(String collectType) {
        CollectType = collectType;
    }

    public String getCollectDate() {
        return CollectDate;
    }

    public void setCollectDate(String collectDate) {
        CollectDate = collectDate;
    }

    public String getCollectCode() {
        return CollectCode;
    }

    public void setCollectCode(String collectCode) {
        CollectCode = collectCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    /**
     * Returns the raw int; the class puts no limit on which values are stored.
     */
    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int isFree) {
        IsFree = isFree;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Uses this. because the parameter and the field share the name ownerName; the same holds for
     * ownerCode below.
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public String getVideoSpecialCode() {
        return VideoSpecialCode;
    }

    public void setVideoSpecialCode(String videoSpecialCode) {
        VideoSpecialCode = videoSpecialCode;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getVideoTypeCode() {
        return VideoTypeCode;
    }

    public void setVideoTypeCode(String videoTypeCode) {
        VideoTypeCode = videoTypeCode;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    public String getKnowledge() {
        return Knowledge;
    }

    public void setKnowledge(String knowledge) {
        Knowledge = knowledge;
    }

    public int getTotalHour() {
        return TotalHour;
    }

    public void setTotalHour(int totalHour) {
        TotalHour = totalHour;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public void setCreatePerson(String createPerson) {
        CreatePerson = createPerson;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getUpdatePerson() {
        return UpdatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        UpdatePerson = updatePerson;
    }

    public String getApprovePerson() {
        return ApprovePerson;
    }

    public void setApprovePerson(String approvePerson) {
        ApprovePerson = approvePerson;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String approveDate) {
        ApproveDate = approveDate;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getApproveRemark() {
        return ApproveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        ApproveRemark = approveRemark;
    }

    public String getSelectedKnows() {
        return SelectedKnows;
    }

    public void setSelectedKnows(String selectedKnows) {
        SelectedKnows = selectedKnows;
    }

    public String getVideoAbstruct() {
        return VideoAbstruct;
    }

    public void setVideoAbstruct(String videoAbstruct) {
        VideoAbstruct = videoAbstruct;
    }

    public int getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(int collectNum) {
        CollectNum = collectNum;
    }

    public int getClickNum() {
        return ClickNum;
    }

    public void setClickNum(int clickNum) {
        ClickNum = clickNum;
    }

    public int getBuyNum() {
        return BuyNum;
    }

    public void setBuyNum(int buyNum) {
        BuyNum = buyNum;
    }

    public double getScoreNum() {
        return ScoreNum;
    }

    public void setScoreNum(double scoreNum) {
        ScoreNum = scoreNum;
    }

    public int getVideoNum() {
        return VideoNum;
    }

    public void setVideoNum(int videoNum) {
        VideoNum = videoNum;
    }

    public int getRecommendNum() {
        return RecommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        RecommendNum = recommendNum;
    }

    /**
     * Returns the stored text as is, possibly null, so callers doing arithmetic must convert and
     * null-check it themselves.
     */
    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Stores the text unchecked, so a value that is not a number only shows up as a problem when
     * something parses it.
     */
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

}

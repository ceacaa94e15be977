/*
 * Models one course album as a mutable bean of strings, ints and doubles, each read and written
 * through a plain getter and setter, and makes it Parcelable so Android can pass it between
 * components. writeToParcel flattens every field in a fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. These two lists are the only
 * contract between sender and receiver, so they must change together. Nothing validates or derives
 * values: an unset String stays null and an unset number stays zero.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 精品课程专辑
 */

public class ExcellentCourse implements Parcelable {

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the object from a
     * Parcel. Renaming it or making it non-static makes unparceling fail at runtime.
     */
    public static final Creator<ExcellentCourse> CREATOR = new Creator<ExcellentCourse>() {
        @Override
        public ExcellentCourse createFromParcel(Parcel in) {
            // Hands all reading to the protected constructor, so the read order lives in one
            // place.
            return new ExcellentCourse(in);
        }

        @Override
        public ExcellentCourse[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null until callers
            // fill them.
            return new ExcellentCourse[size];
        }
    };
    /**
     * Codes are held as opaque strings; nothing here checks their format or that they match one
     * another.
     */
    private String VideoSpecialCode;
    private String SelectedKnows;
    private String VideoSpecialName;
    private String VideoName;//  专辑标题


    private String Describe;//概括
    private String VideoTypeCode;//视频专辑类型  直播，录播
    private String GradeCode;//年级
    private String CourseCode;//学科
    private String Knowledge;// 知识点
    private String UserCode;//用户编号
    private String SpecialCoverPic;//课程封面
    /**
     * TotalHour and IsFree are ints that default to 0 when never set. Nothing in this class limits
     * IsFree to particular values.
     */
    private int TotalHour;//课程总时长
    private int IsFree;//是否免费
    private String CreateDate;//创建时间
    private String CreatePerson;//    创建人
    private String UpdateDate;//更新时间
    private String UpdatePerson;//    更新人
    private String ApprovePerson;//   审批人
    private String ApproveDate;    // 审批日期
    private String ApproveStatus;//   审批状态
    private String ApproveRemark;//    审批备注
    /**
     * The price fields are doubles here, while ExcellentCourseCollection keeps the same names as
     * Strings, so copying between the two needs an explicit conversion.
     */
    private double rebate;// 回扣
    private double sellPrice;// 售价
    private String UserName;//创建人
    private String VideoAbstruct;//    视频摘要
    private int CollectNum;//    收藏数
    private int ClickNum;// 点击数
    private int BuyNum;//  购买次数
    /**
     * ScoreNum is a double, unlike the int counters around it, so a fractional value survives
     * parceling unchanged.
     */
    private double ScoreNum;//  课程评价数
    private double discountPrice;// 折扣价格
    private int VideoNum;//    视频总数
    private int RecommendNum;// 推荐数


    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getApprovePerson() {
        return ApprovePerson;
    }

    public void setApprovePerson(String approvePerson) {
        ApprovePerson = approvePerson;
    }

    public String getVideoSpecialCode() {
        return VideoSpecialCode;
    }

    public void setVideoSpecialCode(String videoSpecialCode) {
        VideoSpecialCode = videoSpecialCode;
    }

    public String getSelectedKnows() {
        return SelectedKnows;
    }

    public void setSelectedKnows(String selectedKnows) {
        SelectedKnows = selectedKnows;
    }

    public String getVideoSpecialName() {
        return VideoSpecialName;
    }

    public void setVideoSpecialName(String videoSpecialName) {
        VideoSpecialName = videoSpecialName;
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

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getSpecialCoverPic() {
        return SpecialCoverPic;
    }

    public void setSpecialCoverPic(String specialCoverPic) {
        SpecialCoverPic = specialCoverPic;
    }

    public int getTotalHour() {
        return TotalHour;
    }

    public void setTotalHour(int totalHour) {
        TotalHour = totalHour;
    }

    public int getIsFree() {
        return IsFree;
    }

    /**
     * Stores the flag exactly as given. Any int is accepted, so callers must agree on what each
     * value means.
     */
    public void setIsFree(int isFree) {
        IsFree = isFree;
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

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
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
     * Public no-argument constructor for building an instance field by field through the setters.
     * The Parcel constructor is the only other way to create one.
     */
    public ExcellentCourse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset text fields survive
        // the round trip.
        dest.writeString(this.VideoSpecialCode);
        dest.writeString(this.SelectedKnows);
        dest.writeString(this.VideoSpecialName);
        dest.writeString(this.VideoName);
        dest.writeString(this.Describe);
        dest.writeString(this.VideoTypeCode);
        dest.writeString(this.GradeCode);
        dest.writeString(this.CourseCode);
        dest.writeString(this.Knowledge);
        dest.writeString(this.UserCode);
        dest.writeString(this.SpecialCoverPic);
        dest.writeInt(this.TotalHour);
        dest.writeInt(this.IsFree);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CreatePerson);
        dest.writeString(this.UpdateDate);
        dest.writeString(this.UpdatePerson);
        dest.writeString(this.ApprovePerson);
        dest.writeString(this.ApproveDate);
        dest.writeString(this.ApproveStatus);
        dest.writeString(this.ApproveRemark);
        // Doubles are written in full, so rebate, sellPrice, ScoreNum and discountPrice arrive
        // with exactly the values that were sent.
        dest.writeDouble(this.rebate);
        dest.writeDouble(this.sellPrice);
        dest.writeString(this.UserName);
        dest.writeString(this.VideoAbstruct);
        dest.writeInt(this.CollectNum);
        dest.writeInt(this.ClickNum);
        dest.writeInt(this.BuyNum);
        dest.writeDouble(this.ScoreNum);
        dest.writeDouble(this.discountPrice);
        dest.writeInt(this.VideoNum);
        dest.writeInt(this.RecommendNum);
    }

    /**
     * Reads the 32 fields in exactly the order writeToParcel wrote them. It is protected, so
     * outside code normally goes through CREATOR.
     */
    protected ExcellentCourse(Parcel in) {
        this.VideoSpecialCode = in.readString();
        this.SelectedKnows = in.readString();
        this.VideoSpecialName = in.readString();
        this.VideoName = in.readString();
        this.Describe = in.readString();
        this.VideoTypeCode = in.readString();
        this.GradeCode = in.readString();
        this.CourseCode = in.readString();
        this.Knowledge = in.readString();
        this.UserCode = in.readString();
        this.SpecialCoverPic = in.readString();
        this.TotalHour = in.readInt();
        this.IsFree = in.readInt();
        this.CreateDate = in.readString();
        this.CreatePerson = in.readString();
        this.UpdateDate = in.readString();
        this.UpdatePerson = in.readString();
        this.ApprovePerson = in.readString();
        this.ApproveDate = in.readString();
        this.ApproveStatus = in.readString();
        this.ApproveRemark = in.readString();
        // rebate then sellPrice, matching the two writeDouble calls that follow ApproveRemark.
        this.rebate = in.readDouble();
        this.sellPrice = in.readDouble();
        this.UserName = in.readString();
        this.VideoAbstruct = in.readString();
        this.CollectNum = in.readInt();
        this.ClickNum = in.readInt();
        this.BuyNum = in.readInt();
        // ScoreNum and discountPrice must be read as doubles. Reading either with readInt would
        // misalign the VideoNum and RecommendNum reads that follow.
        this.ScoreNum = in.readDouble();
        this.discountPrice = in.readDouble();
        this.VideoNum = in.readInt();
        this.RecommendNum = in.readInt();
    }
}

/*
 * Describes one video entry: its codes, name, VideoAbstruct text, cover picture, two playback
 * paths, four further string slots from Low to Higher, score and counters, create, update and
 * approval metadata, the owning user, recommendation values and a selected flag. Besides getters
 * and setters it offers a toString dump and Parcelable support, where writeToParcel and the Parcel
 * constructor move all 30 fields in one fixed sequence that is not the declaration order. Nothing
 * is validated or derived; every value is kept exactly as set or as read back from a parcel.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Not Serializable, unlike DirectOrder and DirectScore, so instances travel between components
 * only through Parcel.
 */
public class DirectoryRecord implements Parcelable {
    /**
     * VideoSpecialCode
     */
    private String VideoSpecialCode;
    /**
     * VideoCode
     */
    private String VideoCode;
    /**
     * VideoName
     */
    private String VideoName;
    /**
     * VideoAbstruct
     */
    private String VideoAbstruct;
    /**
     * VideoCoverPic
     */
    private String VideoCoverPic;
    /**
     * Although declared before mp4Path, VideoPath is parceled after it; the Parcel constructor
     * follows the write order, not this declaration order.
     */
    private String VideoPath;
    private String mp4Path;
    /**
     * IsFree
     */
    private int IsFree;

    /**
     * Sort
     */
    private int Sort;

    /**
     * Sort is only stored and parceled; this class does no ordering of its own with it.
     */
    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getVideoSpecialCode() {
        return VideoSpecialCode;
    }

    public void setVideoSpecialCode(String videoSpecialCode) {
        VideoSpecialCode = videoSpecialCode;
    }

    public String getVideoCode() {
        return VideoCode;
    }

    public void setVideoCode(String videoCode) {
        VideoCode = videoCode;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getVideoAbstruct() {
        return VideoAbstruct;
    }

    public void setVideoAbstruct(String videoAbstruct) {
        VideoAbstruct = videoAbstruct;
    }

    public String getVideoCoverPic() {
        return VideoCoverPic;
    }

    public void setVideoCoverPic(String videoCoverPic) {
        VideoCoverPic = videoCoverPic;
    }

    public String getMp4Path() {
        return mp4Path;
    }

    public void setMp4Path(String mp4Path) {
        this.mp4Path = mp4Path;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    /**
     * IsFree is an int rather than a boolean, and this class attaches no meaning to particular
     * values.
     */
    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int isFree) {
        IsFree = isFree;
    }

    /**
     * ScoreNum
     */
    private double ScoreNum;

    /**
     * ScoreNum is a double while the counters below are ints, and each is parceled with its
     * matching typed call.
     */
    public double getScoreNum() {
        return ScoreNum;
    }

    public void setScoreNum(double scoreNum) {
        ScoreNum = scoreNum;
    }

    /**
     * CollectNum
     */
    private int CollectNum;

    public int getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(int collectNum) {
        CollectNum = collectNum;
    }

    /**
     * BrowseNum
     */
    private int BrowseNum;

    public int getBrowseNum() {
        return BrowseNum;
    }

    public void setBrowseNum(int browseNum) {
        BrowseNum = browseNum;
    }

    /**
     * VideoTimeLenght
     */
    private double VideoTimeLenght;

    /**
     * Stored and parceled as a double with no unit conversion in this class.
     */
    public double getVideoTimeLenght() {
        return VideoTimeLenght;
    }

    public void setVideoTimeLenght(double videoTimeLenght) {
        VideoTimeLenght = videoTimeLenght;
    }

    /**
     * CreatePerson
     */
    private String CreatePerson;

    public String getCreatePerson() {
        return CreatePerson;
    }

    public void setCreatePerson(String createPerson) {
        CreatePerson = createPerson;
    }

    /**
     * CreateDate
     */
    private String CreateDate;

    /**
     * Every date field in this class is a plain string, so no format is enforced and nothing is
     * parsed.
     */
    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * UpdatePerson
     */
    private String UpdatePerson;

    public String getUpdatePerson() {
        return UpdatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        UpdatePerson = updatePerson;
    }

    /**
     * UpdateDate
     */
    private String UpdateDate;

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    /**
     * ApprovePerson
     */
    private String ApprovePerson;

    public String getApprovePerson() {
        return ApprovePerson;
    }

    public void setApprovePerson(String approvePerson) {
        ApprovePerson = approvePerson;
    }

    /**
     * ApproveDate
     */
    private String ApproveDate;

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String approveDate) {
        ApproveDate = approveDate;
    }

    /**
     * ApproveStatus
     */
    private String ApproveStatus;

    /**
     * Unlike the int flags, ApproveStatus is a String, so comparisons need equals rather than ==.
     */
    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    /**
     * ApproveRemark
     */
    private String ApproveRemark;

    public String getApproveRemark() {
        return ApproveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        ApproveRemark = approveRemark;
    }

    /**
     * UserName is parceled just before UserCode, while toString prints UserCode first.
     */
    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserCode;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    /**
     * IsRecommand
     */
    private int IsRecommand;

    /**
     * IsRecommand is an int flag stored alongside the RecommendNum count; neither is checked
     * against the other.
     */
    public int getIsRecommand() {
        return IsRecommand;
    }

    public void setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
    }

    /**
     * RecommendNum
     */
    private int RecommendNum;

    public int getRecommendNum() {
        return RecommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        RecommendNum = recommendNum;
    }

    /**
     * These four strings are parceled together in the order Low, Middle, High, Higher, directly
     * after RecommendNum.
     */
    private String Low;
    private String Middle;
    private String High;
    private String Higher;

    public String getLow() {
        return Low;
    }

    public void setLow(String low) {
        Low = low;
    }

    public String getMiddle() {
        return Middle;
    }

    public void setMiddle(String middle) {
        Middle = middle;
    }

    public String getHigh() {
        return High;
    }

    public void setHigh(String high) {
        High = high;
    }

    public String getHigher() {
        return Higher;
    }

    public void setHigher(String higher) {
        Higher = higher;
    }

    /**
     * Parceled as a single byte and written last, so any new field placed after it must come after
     * it in both writeToParcel and the Parcel constructor.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Dumps most fields on one line for logging; string values are wrapped in single quotes
        // and numbers are not, and neither Higher nor isSelected appears in the result.
        return "DirectoryRecord{" +
                "VideoSpecialCode='" + VideoSpecialCode + '\'' +
                ", VideoCode='" + VideoCode + '\'' +
                ", VideoName='" + VideoName + '\'' +
                ", VideoAbstruct='" + VideoAbstruct + '\'' +
                ", VideoCoverPic='" + VideoCoverPic + '\'' +
                ", VideoPath='" + VideoPath + '\'' +
                ", mp4Path='" + mp4Path + '\'' +
                ", IsFree=" + IsFree +
                ", Sort=" + Sort +
                ", ScoreNum=" + ScoreNum +
                ", CollectNum=" + CollectNum +
                ", BrowseNum=" + BrowseNum +
                ", VideoTimeLenght=" + VideoTimeLenght +
                ", CreatePerson='" + CreatePerson + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", UpdatePerson='" + UpdatePerson + '\'' +
                ", UpdateDate='" + UpdateDate + '\'' +
                ", ApprovePerson='" + ApprovePerson + '\'' +
                ", ApproveDate='" + ApproveDate + '\'' +
                ", ApproveStatus='" + ApproveStatus + '\'' +
                ", ApproveRemark='" + ApproveRemark + '\'' +
                ", UserCode='" + UserCode + '\'' +
                ", UserName='" + UserName + '\'' +
                ", IsRecommand=" + IsRecommand +
                ", RecommendNum=" + RecommendNum +
                "low=" + Low +
                "middle=" + Middle +
                "hight=" + High +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes every one of the 30 fields: 21 strings, 6 ints, 2 doubles and one byte, in a sequence
     * the Parcel constructor must match slot for slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VideoSpecialCode);
        dest.writeString(this.VideoCode);
        dest.writeString(this.VideoName);
        dest.writeString(this.VideoAbstruct);
        dest.writeString(this.VideoCoverPic);
        // mp4Path goes before VideoPath here and is read back in the same order; swapping them on
        // one side only would put each path into the other's field.
        dest.writeString(this.mp4Path);
        dest.writeString(this.VideoPath);
        dest.writeInt(this.IsFree);
        dest.writeInt(this.Sort);
        dest.writeDouble(this.ScoreNum);
        dest.writeInt(this.CollectNum);
        dest.writeInt(this.BrowseNum);
        dest.writeDouble(this.VideoTimeLenght);
        dest.writeString(this.CreatePerson);
        dest.writeString(this.CreateDate);
        dest.writeString(this.UpdatePerson);
        dest.writeString(this.UpdateDate);
        dest.writeString(this.ApprovePerson);
        dest.writeString(this.ApproveDate);
        dest.writeString(this.ApproveStatus);
        dest.writeString(this.ApproveRemark);
        dest.writeString(this.UserName);
        dest.writeString(this.UserCode);
        dest.writeInt(this.IsRecommand);
        dest.writeInt(this.RecommendNum);
        dest.writeString(this.Low);
        dest.writeString(this.Middle);
        dest.writeString(this.High);
        dest.writeString(this.Higher);
        // Parcel has no boolean writer used here, so the flag becomes 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves strings null, numbers 0 and isSelected false until the setters run.
     */
    public DirectoryRecord() {
    }

    /**
     * Reads in write order rather than declaration order; for example the sixth string read is
     * mp4Path and the seventh is VideoPath.
     */
    protected DirectoryRecord(Parcel in) {
        this.VideoSpecialCode = in.readString();
        this.VideoCode = in.readString();
        this.VideoName = in.readString();
        this.VideoAbstruct = in.readString();
        this.VideoCoverPic = in.readString();
        this.mp4Path = in.readString();
        this.VideoPath = in.readString();
        this.IsFree = in.readInt();
        this.Sort = in.readInt();
        this.ScoreNum = in.readDouble();
        this.CollectNum = in.readInt();
        this.BrowseNum = in.readInt();
        this.VideoTimeLenght = in.readDouble();
        this.CreatePerson = in.readString();
        this.CreateDate = in.readString();
        this.UpdatePerson = in.readString();
        this.UpdateDate = in.readString();
        this.ApprovePerson = in.readString();
        this.ApproveDate = in.readString();
        this.ApproveStatus = in.readString();
        this.ApproveRemark = in.readString();
        this.UserName = in.readString();
        this.UserCode = in.readString();
        this.IsRecommand = in.readInt();
        this.RecommendNum = in.readInt();
        this.Low = in.readString();
        this.Middle = in.readString();
        this.High = in.readString();
        this.Higher = in.readString();
        // Any non-zero byte reads back as true, so the 1 written for a selected record restores
        // true and 0 restores false.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild records, including lists and arrays of
     * them read from a parcel.
     */
    public static final Creator<DirectoryRecord> CREATOR = new Creator<DirectoryRecord>() {
        @Override
        public DirectoryRecord createFromParcel(Parcel source) {
            return new DirectoryRecord(source);
        }

        @Override
        public DirectoryRecord[] newArray(int size) {
            // The returned array holds only nulls until its caller fills it.
            return new DirectoryRecord[size];
        }
    };
}

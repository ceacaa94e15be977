/*
 * Plain bean for one exam paper record. It holds identifiers, year, area, source, course and grade
 * codes, knowledge, author, pricing, audit fields for create, update and approve, duration, total
 * score, and download and collection counts. It has no behaviour beyond getters and setters, and
 * it is neither Parcelable nor Serializable. Unset int and double fields read as 0 and 0.0 and
 * strings as null, so a missing price or score cannot be told from a zero.
 */
package com.tallania.app.bean;

public class Paper {

    /**
     * The year is text, so it is kept exactly as given, including any leading zeros or non-digit
     * characters.
     */
    private String PaperYear;//试卷年份
    private String PaperCode;
    private String PaperTypesCode;
    private String PaperArea;
    private String PaperName;
    private String PaperSource;
    private String CourseCode;
    private String GradeCode;
    private String Knowledge;
    private String Author;
    /**
     * IsFree is an int flag rather than a boolean; nothing here limits it to two values.
     */
    private int IsFree;
    /**
     * Both prices are doubles, so sums can show binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double StandPrice;
    private double ActivePrice;
    private String CreateDate;
    private String CreatePerson;
    private String UpdateDate;
    private String UpdatePerson;
    private String ApproveDate;
    /**
     * The approve fields (date, person, remark and status) are four independent strings; nothing
     * here keeps them consistent with one another.
     */
    private String ApprovePerson;
    private String ApproveRemark;
    /**
     * ApproveStatus is text, unlike the int IsFree, so comparing it needs equals rather than ==.
     */
    private String ApproveStatus;
    /**
     * LongTime and TotalScore are ints and can hold whole numbers only.
     */
    private int LongTime;
    private int TotalScore;
    /**
     * DownCnt and collectnum hold counts as text, so adding to them means parsing them first.
     */
    private String DownCnt;
    private String collectnum;

    public String getDownCnt() {
        return DownCnt;
    }

    public void setDownCnt(String downCnt) {
        DownCnt = downCnt;
    }

    /**
     * Named CollectCnt but reads the field collectnum, so searching for either name alone finds
     * only one side of the link.
     */
    public String getCollectCnt() {
        return collectnum;
    }

    public void setCollectCnt(String collectnum) {
        this.collectnum = collectnum;
    }

    public String getPaperYear() {
        return PaperYear;
    }

    public void setPaperYear(String PaperYear) {
        this.PaperYear = PaperYear;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public void setPaperCode(String PaperCode) {
        this.PaperCode = PaperCode;
    }

    public String getPaperTypesCode() {
        return PaperTypesCode;
    }

    public void setPaperTypesCode(String PaperTypesCode) {
        this.PaperTypesCode = PaperTypesCode;
    }

    public String getPaperArea() {
        return PaperArea;
    }

    public void setPaperArea(String PaperArea) {
        this.PaperArea = PaperArea;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String PaperName) {
        this.PaperName = PaperName;
    }

    public String getPaperSource() {
        return PaperSource;
    }

    public void setPaperSource(String PaperSource) {
        this.PaperSource = PaperSource;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String GradeCode) {
        this.GradeCode = GradeCode;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String CourseCode) {
        this.CourseCode = CourseCode;
    }

    public String getKnowledge() {
        return Knowledge;
    }

    public void setKnowledge(String Knowledge) {
        this.Knowledge = Knowledge;
    }

    public int getLongTime() {
        return LongTime;
    }

    public void setLongTime(int LongTime) {
        this.LongTime = LongTime;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int TotalScore) {
        this.TotalScore = TotalScore;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int IsFree) {
        this.IsFree = IsFree;
    }

    public double getStandPrice() {
        return StandPrice;
    }

    public void setStandPrice(double StandPrice) {
        this.StandPrice = StandPrice;
    }

    public double getActivePrice() {
        return ActivePrice;
    }

    public void setActivePrice(double ActivePrice) {
        this.ActivePrice = ActivePrice;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public void setCreatePerson(String CreatePerson) {
        this.CreatePerson = CreatePerson;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getUpdatePerson() {
        return UpdatePerson;
    }

    public void setUpdatePerson(String UpdatePerson) {
        this.UpdatePerson = UpdatePerson;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String ApproveDate) {
        this.ApproveDate = ApproveDate;
    }

    public String getApprovePerson() {
        return ApprovePerson;
    }

    public void setApprovePerson(String ApprovePerson) {
        this.ApprovePerson = ApprovePerson;
    }

    public String getApproveRemark() {
        return ApproveRemark;
    }

    public void setApproveRemark(String ApproveRemark) {
        this.ApproveRemark = ApproveRemark;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String ApproveStatus) {
        this.ApproveStatus = ApproveStatus;
    }
}

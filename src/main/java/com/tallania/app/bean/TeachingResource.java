/*
 * Describes one teaching resource. It holds identity and descriptive text, grade and course codes,
 * file names and paths, size and page numbers, counters, and create, update and approval audit
 * strings. Values are only stored and returned: no counter is incremented, no path is built and no
 * date is parsed here. As a Parcelable, writeToParcel writes all 28 fields in a fixed sequence and
 * the Parcel constructor reads them back in that same sequence. CREATOR hands rebuilding to
 * TeachingResourceCreator, and Search can hold one of these as a payload.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachingResource implements Parcelable {
    private String ResourceCode;
    private String ResourceName;
    private String KeyWords;
    private String Descirbe;
    private String GradeCode;
    private String CourseCode;
    private String Knowledge;
    private String Extension;
    private String ResourceSrcName;
    private String ResourcePath;
    private String ThumbnailPath;
    private String ConvertedPath;
    /**
     * A double with no unit kept alongside it; the class never converts or rounds it.
     */
    private double FileSize;
    /**
     * The int fields from here to CollectCount default to 0 when never set. No range is checked,
     * so a negative value is stored as given.
     */
    private int TotalPages;
    private int ResourcePoints;
    /**
     * An int rather than a boolean, so any int is accepted.
     */
    private int IsSupportPreview;
    private int PreviewPages;
    private int DownLoadCount;
    private int SupportCount;
    private int CollectCount;
    /**
     * The audit fields are plain strings, and the dates get no format check.
     */
    private String CreatePerson;
    private String CreateDate;
    private String UpdatePerson;
    private String UpdateDate;
    private String ApprovePerson;
    private String ApproveDate;
    private String ApproveStatus;
    private String ApproveRemark;

    /**
     * Setters store the argument as is, null included, and overwrite any earlier value; the order
     * of setter calls does not matter.
     */
    public void setExtension(String value) {
        Extension = value;
    }

    public void setResourceCode(String value) {
        ResourceCode = value;
    }

    public void setResourceName(String value) {
        ResourceName = value;
    }

    public void setKeyWords(String value) {
        KeyWords = value;
    }

    public void setDescirbe(String value) {
        Descirbe = value;
    }

    public void setGradeCode(String value) {
        GradeCode = value;
    }

    public void setCourseCode(String value) {
        CourseCode = value;
    }

    public void setKnowledge(String value) {
        Knowledge = value;
    }

    public void setResourceSrcName(String value) {
        ResourceSrcName = value;
    }

    public void setResourcePath(String value) {
        ResourcePath = value;
    }

    public void setThumbnailPath(String value) {
        ThumbnailPath = value;
    }

    public void setConvertedPath(String value) {
        ConvertedPath = value;
    }

    public void setFileSize(double value) {
        FileSize = value;
    }

    public void setTotalPages(int value) {
        TotalPages = value;
    }

    public void setResourcePoints(int value) {
        ResourcePoints = value;
    }

    public void setIsSupportPreview(int value) {
        IsSupportPreview = value;
    }

    public void setPreviewPages(int value) {
        PreviewPages = value;
    }

    public void setDownLoadCount(int value) {
        DownLoadCount = value;
    }

    public void setSupportCount(int value) {
        SupportCount = value;
    }

    public void setCollectCount(int value) {
        CollectCount = value;
    }

    public void setCreatePerson(String value) {
        CreatePerson = value;
    }

    public void setCreateDate(String value) {
        CreateDate = value;
    }

    public void setUpdatePerson(String value) {
        UpdatePerson = value;
    }

    public void setUpdateDate(String value) {
        UpdateDate = value;
    }

    public void setApprovePerson(String value) {
        ApprovePerson = value;
    }

    public void setApproveDate(String value) {
        ApproveDate = value;
    }

    public void setApproveStatus(String value) {
        ApproveStatus = value;
    }

    public void setApproveRemark(String value) {
        ApproveRemark = value;
    }

    /**
     * Getters return the stored value directly, or null for a string that was never set.
     */
    public String getExtension() {
        return Extension;
    }

    public String getResourceCode() {
        return ResourceCode;
    }

    public String getResourceName() {
        return ResourceName;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public String getDescirbe() {
        return Descirbe;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public String getKnowledge() {
        return Knowledge;
    }

    public String getResourceSrcName() {
        return ResourceSrcName;
    }

    public String getResourcePath() {
        return ResourcePath;
    }

    public String getThumbnailPath() {
        return ThumbnailPath;
    }

    public String getConvertedPath() {
        return ConvertedPath;
    }

    public double getFileSize() {
        return FileSize;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public int getResourcePoints() {
        return ResourcePoints;
    }

    public int getIsSupportPreview() {
        return IsSupportPreview;
    }

    public int getPreviewPages() {
        return PreviewPages;
    }

    public int getDownLoadCount() {
        return DownLoadCount;
    }

    public int getSupportCount() {
        return SupportCount;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getUpdatePerson() {
        return UpdatePerson;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getApprovePerson() {
        return ApprovePerson;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public String getApproveRemark() {
        return ApproveRemark;
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no file descriptors or other special contents in the parcelled form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The twelve strings come first, in this exact sequence. A Parcel stores no field names,
        // so the constructor must read the same type at the same position, or every later value
        // lands in the wrong field.
        dest.writeString(this.ResourceCode);
        dest.writeString(this.ResourceName);
        dest.writeString(this.KeyWords);
        dest.writeString(this.Descirbe);
        dest.writeString(this.GradeCode);
        dest.writeString(this.CourseCode);
        dest.writeString(this.Knowledge);
        dest.writeString(this.Extension);
        dest.writeString(this.ResourceSrcName);
        dest.writeString(this.ResourcePath);
        dest.writeString(this.ThumbnailPath);
        dest.writeString(this.ConvertedPath);
        // The single double and the seven ints sit between the path strings and the audit strings.
        // Each writeDouble or writeInt here pairs with a readDouble or readInt at the same
        // position in the constructor.
        dest.writeDouble(this.FileSize);
        dest.writeInt(this.TotalPages);
        dest.writeInt(this.ResourcePoints);
        dest.writeInt(this.IsSupportPreview);
        dest.writeInt(this.PreviewPages);
        dest.writeInt(this.DownLoadCount);
        dest.writeInt(this.SupportCount);
        dest.writeInt(this.CollectCount);
        // The eight audit strings end the stream. A new field appended after ApproveRemark here,
        // and read last in the constructor, leaves the positions of all existing fields unchanged.
        dest.writeString(this.CreatePerson);
        dest.writeString(this.CreateDate);
        dest.writeString(this.UpdatePerson);
        dest.writeString(this.UpdateDate);
        dest.writeString(this.ApprovePerson);
        dest.writeString(this.ApproveDate);
        dest.writeString(this.ApproveStatus);
        dest.writeString(this.ApproveRemark);
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     * Code that creates an instance and fills it through setters depends on this one.
     */
    public TeachingResource() {
    }

    /**
     * Reads twelve strings, one double, seven ints, then eight strings, matching writeToParcel
     * exactly. Data written with any other layout would be misread. Being protected also gives
     * package access, which lets TeachingResourceCreator call it.
     */
    protected TeachingResource(Parcel in) {
        this.ResourceCode = in.readString();
        this.ResourceName = in.readString();
        this.KeyWords = in.readString();
        this.Descirbe = in.readString();
        this.GradeCode = in.readString();
        this.CourseCode = in.readString();
        this.Knowledge = in.readString();
        this.Extension = in.readString();
        this.ResourceSrcName = in.readString();
        this.ResourcePath = in.readString();
        this.ThumbnailPath = in.readString();
        this.ConvertedPath = in.readString();
        this.FileSize = in.readDouble();
        this.TotalPages = in.readInt();
        this.ResourcePoints = in.readInt();
        this.IsSupportPreview = in.readInt();
        this.PreviewPages = in.readInt();
        this.DownLoadCount = in.readInt();
        this.SupportCount = in.readInt();
        this.CollectCount = in.readInt();
        this.CreatePerson = in.readString();
        this.CreateDate = in.readString();
        this.UpdatePerson = in.readString();
        this.UpdateDate = in.readString();
        this.ApprovePerson = in.readString();
        this.ApproveDate = in.readString();
        this.ApproveStatus = in.readString();
        this.ApproveRemark = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling. It hands each
     * Parcel to TeachingResourceCreator.
     */
    public static final Parcelable.Creator<TeachingResource> CREATOR = new TeachingResourceCreator();
}

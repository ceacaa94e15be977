/*
 * Records one resource download: an int ID, a resource code, a user code and a download time, with
 * accessors and Parcelable support. The fields are public as well as wrapped by accessors, so a
 * value can change through either route. CREATOR delegates rebuilding to ResourceRecordCreator.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源下载记录
 */
public class ResourceRecord implements Parcelable {


    /**
     * Declaring this static field ahead of the instance fields is fine. Android finds it by the
     * name CREATOR.
     */
    public static final Creator<ResourceRecord> CREATOR = new ResourceRecordCreator();
    /**
     * 编号
     */
    public int ID;
    /**
     * 资源编码
     */
    public String ResourceCode;
    /**
     * 用户编码
     */
    public String UserCode;
    /**
     * 下载时间
     */
    public String DownTime;
    public String getDownTime() {
        return DownTime;
    }

    public void setDownTime(String value) {
        DownTime = value;
    }

    /**
     * 获取编号
     */
    public int getID() {
        return ID;
    }

    /**
     * 设置编号
     */
    public void setID(int value) {
        ID = value;
    }

    /**
     * 获取用户编码
     */
    public String getUserCode() {
        return UserCode;
    }

    /**
     * 设置用户编码
     */
    public void setUserCode(String value) {
        UserCode = value;
    }

    /**
     * 获取资源编码
     */
    public String getResourceCode() {
        return ResourceCode;
    }

    public void setResourceCode(String value) {
        ResourceCode = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ID, UserCode, ResourceCode, DownTime, which is not the declaration
        // order. The constructor below must read in this method's order, not in the order of the
        // field list.
        dest.writeInt(this.ID);
        dest.writeString(this.UserCode);
        dest.writeString(this.ResourceCode);
        dest.writeString(this.DownTime);
    }

    public ResourceRecord() {
    }

    /**
     * Mirrors writeToParcel read for read. Being protected also gives package access, which lets
     * ResourceRecordCreator call it.
     */
    protected ResourceRecord(Parcel in) {
        this.ID = in.readInt();
        this.UserCode = in.readString();
        this.ResourceCode = in.readString();
        this.DownTime=in.readString();
    }


}

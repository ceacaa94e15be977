/*
 * Holds a live session's title, begin and end dates, address, video path and an int status, and
 * passes them between Android components only as a Parcelable, since unlike DirectOrder and
 * DirectScore it is not Serializable. Dates are kept as plain strings, so no parsing or validation
 * happens here. writeToParcel and the Parcel constructor handle five strings and then the int in
 * one shared order.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectoryLive implements Parcelable {
    private String Title;
    private String BeginDate;
    private String EndDate;
    private String LiveAddress;
    private String VideoPath;
    /**
     * Plain int with no range check; the setter accepts any value and it is the last item
     * parceled.
     */
    private int liveStatus;

    public void setTitle(String title) {
        Title = title;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setLiveAddress(String liveAddress) {
        LiveAddress = liveAddress;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getTitle() {
        return Title;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getLiveAddress() {
        return LiveAddress;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    /**
     * Leaves every string null and liveStatus at 0 until set.
     */
    public DirectoryLive() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.LiveAddress);
        dest.writeString(this.VideoPath);
        dest.writeInt(this.liveStatus);
    }

    /**
     * Reads five strings and then one int, the exact sequence writeToParcel writes; any change in
     * order or type on one side only shifts values into the wrong fields.
     */
    protected DirectoryLive(Parcel in) {
        this.Title = in.readString();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.LiveAddress = in.readString();
        this.VideoPath = in.readString();
        this.liveStatus = in.readInt();
    }

    public static final Creator<DirectoryLive> CREATOR = new Creator<DirectoryLive>() {
        @Override
        public DirectoryLive createFromParcel(Parcel source) {
            return new DirectoryLive(source);
        }

        @Override
        public DirectoryLive[] newArray(int size) {
            return new DirectoryLive[size];
        }
    };
}

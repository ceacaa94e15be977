/*
 * Models one video entry: code, name, cover, price, study count, type, abstract and user code. It
 * can be passed between Android components as a Parcelable. writeToParcel writes these eight
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR,
 * backed by RecommentVideoCreator, is what Android uses to rebuild instances.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommentVideo implements Parcelable {
    private String videoCode;
    private String videoname;
    private String coverPic;
    /**
     * A double, so prices are binary floating point, and a value such as 0.1 is not held exactly.
     */
    private double price;
    private int studyNumber;


    public int getStudyNumber() {
        return studyNumber;
    }

    public void setStudyNumber(int studyNumber) {
        this.studyNumber = studyNumber;
    }

    private String videoType;

    private String abstruct;

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getAbstruct() {
        return abstruct;
    }

    public void setAbstruct(String abstruct) {
        this.abstruct = abstruct;
    }

    private String UserCode;
    public void setUserCode(String value){
        UserCode=value;
    }
    public String getUserCode(){
        return UserCode;
    }
    @Override
    public int describeContents() {
        // Returning 0 flags no special contents, such as file descriptors, in the parcelled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor. Adding, dropping or moving a write
        // without the matching read shifts every later value. For example, writing price before
        // coverPic would make the constructor read a double's bytes as a string.
        dest.writeString(this.videoCode);
        dest.writeString(this.videoname);
        dest.writeString(this.coverPic);
        dest.writeDouble(this.price);
        dest.writeInt(this.studyNumber);
        dest.writeString(this.videoType);
        dest.writeString(this.abstruct);
        dest.writeString(this.UserCode);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public RecommentVideo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Being protected also gives
     * package access, which lets RecommentVideoCreator in the same package call it.
     */
    protected RecommentVideo(Parcel in) {
        this.videoCode = in.readString();
        this.videoname = in.readString();
        this.coverPic = in.readString();
        this.price = in.readDouble();
        this.studyNumber = in.readInt();
        this.videoType = in.readString();
        this.abstruct = in.readString();
        this.UserCode = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so the name
     * must stay as it is.
     */
    public static final Creator<RecommentVideo> CREATOR = new RecommentVideoCreator();
}

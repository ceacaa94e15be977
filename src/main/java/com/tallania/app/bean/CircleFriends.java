/*
 * Holds one circle friend's user code, nickname and header image as strings, and is Parcelable so
 * it can travel in Intents or Bundles. writeToParcel writes the three strings and the Parcel
 * constructor reads them back in the same order. CREATOR is the entry point the framework uses.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圈好友信息对象类
 */
public class CircleFriends implements Parcelable {

    private String userCode;
    private String nikeName;
    private String headerImage;

    public CircleFriends() {
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in CircleFriends(Parcel). Swapping two writes would
        // exchange their values on the other side, so a nickname would come back as the user code.
        dest.writeString(this.userCode);
        dest.writeString(this.nikeName);
        dest.writeString(this.headerImage);
    }

    protected CircleFriends(Parcel in) {
        // Each readString returns the next string written. A null written for a field comes back
        // as null.
        this.userCode = in.readString();
        this.nikeName = in.readString();
        this.headerImage = in.readString();
    }

    public static final Parcelable.Creator<CircleFriends> CREATOR = new Parcelable.Creator<CircleFriends>() {
        // The framework calls this to rebuild one instance from a Parcel.
        @Override
        public CircleFriends createFromParcel(Parcel source) {
            return new CircleFriends(source);
        }

        // It is used when a typed array of CircleFriends is read from a Parcel, sized to the
        // stored count.
        @Override
        public CircleFriends[] newArray(int size) {
            return new CircleFriends[size];
        }
    };
}

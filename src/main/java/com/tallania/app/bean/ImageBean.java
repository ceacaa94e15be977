/*
 * Represents one picture from the local gallery and whether it is selected, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in step: both handle imagePath, then isSelected, then position.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地相册中的一张图片
 */
public class ImageBean implements Parcelable {

    private String imagePath;
    private boolean isSelected;
    private int position;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imagePath);
        // The flag is written as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }

    protected ImageBean(Parcel in) {
        this.imagePath = in.readString();
        this.isSelected = in.readByte() != 0;
        this.position = in.readInt();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; it hands each Parcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}

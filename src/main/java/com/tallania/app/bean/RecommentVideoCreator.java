/*
 * Rebuilds RecommentVideo objects from a Parcel through their Parcel constructor, and allocates
 * typed arrays of a requested size for Android's Parcelable handling.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommentVideoCreator implements Parcelable.Creator<RecommentVideo> {
    @Override
    public RecommentVideo createFromParcel(Parcel source) {
        return new RecommentVideo(source);
    }

    @Override
    public RecommentVideo[] newArray(int size) {
        return new RecommentVideo[size];
    }
}

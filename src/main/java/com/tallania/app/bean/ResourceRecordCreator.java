/*
 * Rebuilds ResourceRecord objects from a Parcel through their Parcel constructor, and allocates
 * typed arrays of a requested size for Android's Parcelable handling.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ResourceRecordCreator implements Parcelable.Creator<ResourceRecord> {
    @Override
    public ResourceRecord createFromParcel(Parcel source) {
        return new ResourceRecord(source);
    }

    @Override
    public ResourceRecord[] newArray(int size) {
        return new ResourceRecord[size];
    }
}

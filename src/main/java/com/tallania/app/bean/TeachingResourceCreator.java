/*
 * Rebuilds TeachingResource objects from a Parcel through their protected Parcel constructor, and
 * allocates typed arrays of a requested size for Android's Parcelable handling.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TeachingResourceCreator implements Parcelable.Creator<TeachingResource> {
    @Override
    public TeachingResource createFromParcel(Parcel source) {
        return new TeachingResource(source);
    }

    @Override
    public TeachingResource[] newArray(int size) {
        return new TeachingResource[size];
    }
}

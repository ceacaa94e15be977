/*
 * Rebuilds a NetSchool from a parcel through its protected constructor, and allocates NetSchool
 * arrays of the requested size.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NetSchoolCreator implements Parcelable.Creator<NetSchool> {
    @Override
    public NetSchool createFromParcel(Parcel source) {
        return new NetSchool(source);
    }

    @Override
    public NetSchool[] newArray(int size) {
        return new NetSchool[size];
    }
}

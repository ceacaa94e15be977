/*
 * Rebuilds a MyUser from a parcel through its protected constructor, and allocates MyUser arrays
 * of the requested size.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MyUserCreator implements Parcelable.Creator<MyUser> {
    @Override
    public MyUser createFromParcel(Parcel source) {
        return new MyUser(source);
    }

    @Override
    public MyUser[] newArray(int size) {
        return new MyUser[size];
    }
}

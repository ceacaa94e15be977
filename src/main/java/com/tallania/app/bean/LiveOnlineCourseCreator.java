/*
 * Rebuilds a LiveOnlineCourse from a parcel through its protected constructor, which is callable
 * here because both classes share one package, and allocates typed arrays.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveOnlineCourseCreator implements Parcelable.Creator<LiveOnlineCourse> {
    @Override
    public LiveOnlineCourse createFromParcel(Parcel source) {
        return new LiveOnlineCourse(source);
    }

    @Override
    public LiveOnlineCourse[] newArray(int size) {
        return new LiveOnlineCourse[size];
    }
}

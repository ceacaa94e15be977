/*
 * Turns a parcel back into a LessonOrder through its protected constructor, and allocates typed
 * arrays for the platform.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LessonOrderCreator implements Parcelable.Creator<LessonOrder> {
    @Override
    public LessonOrder createFromParcel(Parcel source) {
        return new LessonOrder(source);
    }

    @Override
    public LessonOrder[] newArray(int size) {
        return new LessonOrder[size];
    }
}

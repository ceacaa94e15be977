/*
 * Builds a MyCombinPapermx from a parcel through its protected constructor, which this class can
 * call because both share a package, and allocates typed arrays.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MyCombinPapermxCreator implements Parcelable.Creator<MyCombinPapermx> {
    @Override
    public MyCombinPapermx createFromParcel(Parcel source) {
        return new MyCombinPapermx(source);
    }

    @Override
    public MyCombinPapermx[] newArray(int size) {
        return new MyCombinPapermx[size];
    }
}

/*
 * Parcelable creator for RealmString: each element is rebuilt by RealmString's Parcel constructor,
 * and arrays start out filled with null.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

final class RealmStringCreator implements Parcelable.Creator<RealmString> {
    RealmStringCreator() {
    }

    public RealmString createFromParcel(Parcel source) {
        return new RealmString(source);
    }

    public RealmString[] newArray(int size) {
        return new RealmString[size];
    }
}

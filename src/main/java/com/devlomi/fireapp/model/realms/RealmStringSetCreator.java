/*
 * Parcelable creator for RealmStringSet that rebuilds each set through its Parcel constructor and
 * allocates null-filled arrays of the requested size.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

final class RealmStringSetCreator implements Parcelable.Creator<RealmStringSet> {
    RealmStringSetCreator() {
    }

    public RealmStringSet createFromParcel(Parcel source) {
        return new RealmStringSet(source);
    }

    public RealmStringSet[] newArray(int size) {
        return new RealmStringSet[size];
    }
}

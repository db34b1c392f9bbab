/*
 * Parcelable creator for RealmAttachment that hands each read to RealmAttachment's Parcel
 * constructor and allocates arrays of the requested size, filled with null.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

final class RealmAttachmentCreator implements Parcelable.Creator<RealmAttachment> {
    RealmAttachmentCreator() {
    }

    public RealmAttachment createFromParcel(Parcel source) {
        return new RealmAttachment(source);
    }

    public RealmAttachment[] newArray(int size) {
        return new RealmAttachment[size];
    }
}

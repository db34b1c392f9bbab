/*
 * Parcelable creator for Message: each Message is rebuilt by its own Parcel constructor, and
 * arrays are allocated empty.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator implements Parcelable.Creator<Message> {
    MessageCreator() {
    }

    public Message createFromParcel(Parcel source) {
        return new Message(source);
    }

    public Message[] newArray(int size) {
        return new Message[size];
    }
}

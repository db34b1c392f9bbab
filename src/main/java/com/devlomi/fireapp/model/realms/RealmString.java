package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class RealmString extends RealmObject implements Parcelable {

    /**
     * Reads exactly one string, matching writeToParcel; changing either side alone breaks
     * unparcelling.
     */
    protected RealmString(Parcel in) {

        y(in.readString());
    }
    private String value;

    public RealmString(String value) {
        y(value);

    }

    public String getValue() {
        return ba();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality compares only the wrapped value, and calls equals on this side's value, so a null
     * value here throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RealmString) {
            RealmString str = (RealmString) obj;
            if (ba().equals(str.getValue()))
                return true;
        }
        return false;
    }

    public RealmString() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ba());

    }

    // Field accessors that Realm's generated proxy overrides
    public String ba() {
        return value;
    }

    public void y(String value) {
        this.value = value;
    }

    /**
     * Required static field name for Android's Parcelable lookup.
     */
    public static final Creator<RealmString> CREATOR = new RealmStringCreator();
}

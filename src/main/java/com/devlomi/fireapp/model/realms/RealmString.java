/*
 * Wraps a single string as a Realm object so that it can sit in a RealmList, and parcels it as
 * that one string.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class RealmString extends RealmObject implements Parcelable {

    /**
     * Reads exactly the one string that writeToParcel writes, so the two must stay in step.
     */
    protected RealmString(Parcel in) {

        realmSet$value(in.readString());
    }
    private String value;

    public RealmString(String value) {
        realmSet$value(value);

    }

    public String getValue() {
        return realmGet$value();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another RealmString with an equal value; if this side's value is null, the
        // comparison throws NullPointerException.
        if (obj instanceof RealmString) {
            RealmString str = (RealmString) obj;
            if (realmGet$value().equals(str.getValue()))
                return true;
        }
        return false;
    }

    public RealmString() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$value());

    }

    // Field accessors that Realm's generated proxy overrides
    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }

    public static final Creator<RealmString> CREATOR = new RealmStringCreator();
}

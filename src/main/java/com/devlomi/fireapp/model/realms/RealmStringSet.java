/*
 * Keeps a keyed list of RealmString values in Realm and parcels it as the key followed by the
 * typed list. toMap turns the values into a map whose keys are the strings and whose values are
 * all true.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;

public class RealmStringSet extends RealmObject implements Parcelable {

    private String key;
    private RealmList<RealmString> values;


    /**
     * Reads the key and then the list, in the same order that writeToParcel writes them, and
     * rebuilds the list in a fresh RealmList.
     */
    protected RealmStringSet(Parcel in) {
        realmSet$key(in.readString());
        realmSet$values(new RealmList<RealmString>());
        realmGet$values().addAll(in.createTypedArrayList(RealmString.CREATOR));
    }


    /**
     * Copies the given values into a new RealmList, so later changes to the ArrayList itself do
     * not reach this object.
     */
    public RealmStringSet(String key, ArrayList<RealmString> values) {
        realmSet$key(key);
        realmSet$values(new RealmList<RealmString>());
        realmGet$values().addAll(values);

    }

    public RealmList<RealmString> getValues() {
        return realmGet$values();
    }

    public String getKey() {
        return realmGet$key();
    }
    /**
     * Duplicate strings collapse to one key: for values a, b, a the result is {a=true, b=true},
     * and an empty list gives an empty map.
     */
    public HashMap<String, Boolean> toMap() {
        HashMap<String, Boolean> map = new HashMap<>();
        for (RealmString realmString : realmGet$values()) {
            map.put(realmString.getValue(), true);
        }

        return map;
    }

    public RealmStringSet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$key());
        dest.writeTypedList(realmGet$values());

    }

    // Field accessors that Realm's generated proxy overrides
    public RealmList<RealmString> realmGet$values() {
        return values;
    }


    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$values(RealmList<RealmString> values) {
        this.values = values;
    }

    public String realmGet$key() {
        return key;
    }

    public static final Creator<RealmStringSet> CREATOR = new RealmStringSetCreator();
}

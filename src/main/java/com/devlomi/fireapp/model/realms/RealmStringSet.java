package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Realm-stored named set of strings, parcelled as a key followed by a typed list of RealmString.
 */
public class RealmStringSet extends RealmObject implements Parcelable {

    private String key;
    private RealmList<RealmString> values;


    /**
     * Reads the key first and then the list, matching the write order in writeToParcel.
     */
    protected RealmStringSet(Parcel in) {
        c(in.readString());
        // A fresh list is assigned before adding, since the field is null on a newly constructed
        // object.
        d(new RealmList<RealmString>());
        la().addAll(in.createTypedArrayList(RealmString.CREATOR));
    }


    /**
     * Copies the given elements into a new RealmList; the ArrayList itself is not kept.
     */
    public RealmStringSet(String key, ArrayList<RealmString> values) {
        c(key);
        d(new RealmList<RealmString>());
        la().addAll(values);

    }

    public RealmList<RealmString> getValues() {
        return la();
    }

    public String getKey() {
        return M();
    }
    /**
     * Every value maps to true; duplicate values collapse into one entry. For values a, b, a the
     * map is {a=true, b=true}. An empty list gives an empty map.
     */
    public HashMap<String, Boolean> toMap() {
        HashMap<String, Boolean> map = new HashMap<>();
        for (RealmString realmString : (RealmList<RealmString>) la()) {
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

    /**
     * Order must stay key then list to match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(M());
        dest.writeTypedList(la());

    }

    // Field accessors that Realm's generated proxy overrides
    public RealmList la() {
        return values;
    }


    public void c(String value) {
        key = value;
    }

    public void d(RealmList value) {
        values = value;
    }

    public String M() {
        return key;
    }

    /**
     * Required static field name for Android's Parcelable lookup.
     */
    public static final Creator<RealmStringSet> CREATOR = new RealmStringSetCreator();
}

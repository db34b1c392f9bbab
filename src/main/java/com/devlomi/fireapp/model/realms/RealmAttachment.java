/*
 * Stores a location attachment as a Realm object and converts it three ways: to a LatLng for map
 * code, to a string-keyed map for Firebase, and to and from a Parcel. The Parcel constructor and
 * writeToParcel must keep the same field order, two doubles then two strings, or the values come
 * back shifted.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.Exclude;

import io.realm.RealmObject;

import java.util.HashMap;

public class RealmAttachment extends RealmObject implements Parcelable {
    private double lat;
    private double lng;
    private String address;
    private String name;

    public RealmAttachment() {
    }

    public RealmAttachment(double lat, double lng, String address, String name) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.name = name;
    }

    protected RealmAttachment(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        address = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up the Parcelable factory by the field name CREATOR.
     */
    public static final Creator<RealmAttachment> CREATOR = new RealmAttachmentCreator();

    @Exclude
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public double getLatitude(){
        return lat;
    }

    public double getLongitude(){
        return lng;
    }

    public String getAddressText() {
        return address;
    }

    public String getNameText(){
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keys match the field names, so a point at 1.5, 2.5 yields lat=1.5 and lng=2.5 alongside
     * address and name. A null address or name is stored as a null value.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("address", address);
        map.put("name", name);
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(address);
        dest.writeString(name);
    }

}

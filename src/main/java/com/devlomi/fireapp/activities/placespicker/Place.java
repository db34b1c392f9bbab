/*
 * Immutable value for one place (name, address, icon URL and coordinates) that can travel in a
 * Parcel. Equality and hashing cover all four fields and accept nulls. writeToParcel writes the
 * three strings and then the coordinates, and PlaceCreator reads them back in the same order.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Place implements Parcelable {
    /**
     * Empty companion object exposed as a static instance; it has no members.
     */
    public static final Place.PlaceCompanion Companion = new Place.PlaceCompanion(null);
    /**
     * Creator that Android uses to rebuild a Place from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Place.PlaceCreator();
    private final String name;
    private final String address;
    private final String iconUrl;
    private final LatLng latLng;

    public final String getName() {
        return this.name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public Place(String name, String address, String iconUrl, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.iconUrl = iconUrl;
        this.latLng = latLng;
    }

    @Override
    public String toString() {
        return "Place(name=" + this.name + ", address=" + this.address + ", iconUrl=" + this.iconUrl + ", latLng=" + this.latLng + ")";
    }

    @Override
    public int hashCode() {
        String value = this.name;
        // Each field's hash, or 0 for null, is added and the sum is multiplied by 31. For example,
        // with all three strings null the running value stays 0, so the final hash equals latLng's
        // hash alone.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.address;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.iconUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        LatLng location = this.latLng;
        return result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise the other object must be a Place
        // whose four fields all match, where a null equals only a null.
        if (this != o) {
            if (o instanceof Place) {
                Place other = (Place) o;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.iconUrl, other.iconUrl) && Intrinsics.areEqual(this.latLng, other.latLng)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This field order must match the reads in PlaceCreator; changing either side alone swaps
        // the fields on restore.
        parcel.writeString(this.name);
        parcel.writeString(this.address);
        parcel.writeString(this.iconUrl);
        // latLng must be non-null here, since its own writeToParcel is called on it.
        this.latLng.writeToParcel(parcel, 0);
    }

    public static final class PlaceCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads fill name, address and
            // iconUrl in the order they were written.
            return new Place(in.readString(), in.readString(), in.readString(), LatLng.CREATOR.createFromParcel(in));
        }

        @Override
        public final Object[] newArray(int size) {
            return new Place[size];
        }
    }

    public static final class PlaceCompanion {
        private PlaceCompanion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; Companion is built
         * through it with null.
         */
        public PlaceCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
